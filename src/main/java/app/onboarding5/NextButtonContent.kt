/*
 * Builds the content for a text button's row: a silver label string, a small gap, then a
 * forward-arrow icon tinted the same silver. The content lambda is a RowScope extension, so it can
 * be passed straight into a button's content slot. It reaches ArrowLabel.LabelContent through
 * with, because that function is itself a RowScope extension declared inside the object.
 */
package app.onboarding5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.AppStrings
import app.theme2.AppTypography
import app.theme3.silver

object NextButtonContent {

    internal val content: @Composable RowScope.() -> Unit = {
        with(ArrowLabel) { LabelContent() }
    }

    internal object ArrowLabel {
        @Composable
        fun RowScope.LabelContent() {
            Text(
                text = stringResource(AppStrings.onboardingSkipLabel), color = silver,
                style = AppTypography.textButtonStyle()
            )
            // Inside the row, only the 6dp width separates the text from the icon.
            Spacer(Modifier.width(6.dp).height(6.dp))
            // A null contentDescription leaves the icon out of accessibility services, so the text
            // label alone describes the button.
            Icon(
                imageVector = Icons.Filled.ArrowForward,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = silver
            )
        }
    }
}
