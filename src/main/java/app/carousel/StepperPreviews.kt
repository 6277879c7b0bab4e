/*
 * Supplies one column of sample steppers for previews: different counts, a selection at the first,
 * second and last position, and one enlarged selected dot.
 */
package app.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme

internal object StepperPreviews {
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(AppTheme.spacing.large),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            // The first two samples differ from their other dots only in color, because
            // selectedSize defaults to the unselected size.
            CarouselStepper(selectedIndex = 0, count = 3)
            CarouselStepper(selectedIndex = 1, count = 4)
            // Index 4 of count 5 selects the last dot, which grows to extraLarge.
            CarouselStepper(
                selectedIndex = 4,
                count = 5,
                selectedSize = AppTheme.spacing.extraLarge,
            )
        }
    }
}
