/*
 * Builds a centered card screen from Compose pieces: a logo, a title block, a shaded area holding
 * caller-supplied content, and a vertical button group. The card function stacks these top to
 * bottom in one Column inside a Surface. The title block goes through the public showTitles, which
 * only forwards to the private drawTitles. The card keeps no state, so each recomposition redraws
 * it from its arguments.
 */
package app.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonGroup
import app.ui3.ButtonProperties
import app.ui3.Orientation2
import com.evverel.sfc.AppDrawables

/**
 * The values padding sits outside the Surface, so it insets the whole card, background included;
 * with the default of zero the Surface fills whatever space its parent gives it.
 */
@Composable
fun card(
    title: String,
    subtitle: String,
    values: PaddingValues = PaddingValues(0.dp),
    cardContent: @Composable () -> Unit,
    items: List<ButtonProperties> = emptyList()
) {
    Surface(
        modifier = Modifier
            .padding(values)
    ) {
        // Modifiers apply in order, so the 32 dp top gap and the system-bar insets add together
        // rather than one replacing the other.
        Column(
            modifier = Modifier
                .padding(top = 32.dp)
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo is always drawn at a fixed 124 by 124 dp square, whatever the card's width.
            Image(
                painter = painterResource(AppDrawables.logo),
                contentDescription = "",
                modifier = Modifier
                    .height(124.dp)
                    .width(124.dp)
            )
            showTitles(title, subtitle)
            // Caller-supplied content inside a padded, colored card area
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .background(AppColors.color18)
                    .padding(24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                cardContent()
            }
            // Transparent background and divider colors let the Surface show through the buttons;
            // with the default empty items list, the group gets no button properties.
            ButtonGroup(
                buttonProperties = items,
                orientation = Orientation2.VERTICAL,
                backgroundColor = Color.Transparent,
                dividerColor = Color.Transparent
            )
        }
    }
}

/**
 * The title is given a 32 sp line height so wrapped lines keep even spacing, and the two texts are
 * 8 dp apart inside a 42 dp side inset.
 */
@Composable
private fun drawTitles(
    title: String,
    subtitle: String
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 42.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp,
            style = AppTypography.bodyMediumStyle,
        )
        Text(
            text = subtitle,
            textAlign = TextAlign.Center,
            style = AppTypography.regularStyle16
        )
    }
}

/**
 * This public wrapper is how other files reach the private drawTitles layout.
 */
@Composable
fun showTitles(
    title: String,
    subtitle: String
) {
    drawTitles(
        title = title,
        subtitle = subtitle
    )
}
