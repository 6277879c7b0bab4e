/*
 * Renders the cards step of onboarding as a full-screen layout: a progress and skip row on top,
 * then a centered block of image, title and description, with an action button and small caption
 * at the bottom. No state is kept here; progress and total go straight to progressSkipRow, and
 * both clicks go to the caller's lambdas.
 */
package onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme.AppTheme
import app.theme2.AppTypography
import app.ui.colorpalette.ColorPalette
import app.ui7.AppButton
import app.ui7.ButtonSize

import com.vellarix.crfmobile.R

import progress.circleImage
import progress.progressSkipRow

/**
 * The caller owns step counting and navigation, and progress and total are passed on unchecked.
 */
@Composable
fun OnboardingCardsContent(
    progress: Int,
    total: Int,
    onSkipClick: () -> Unit,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before the fill and the theme background, so extra padding
    // from outside lands outside the background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        progressSkipRow(
            current = progress,
            total = total,
            onSkipClick = onSkipClick
        )

        // Because the skip row is measured first, fillMaxSize here takes only the height left
        // below it, minus 24dp on each side and 32dp at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one below split the free height equally, so the image and text
            // block sits midway between the skip row and the button.
            Spacer(modifier = Modifier.weight(1f))

            circleImage(R.drawable.icon_onboarding_cards)

            Spacer(modifier = Modifier.height(12.dp))

            // Texto medio
            Text(
                text = stringResource(R.string.onboarding_cards_step_title),
                color = ColorPalette.primaryText(),
                textAlign = TextAlign.Center,
                style = AppTypography.titleSmallStyle
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.onboarding_cards_step_description),
                color = Color.DarkGray,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyLargeStyle
            )

            // This spacer pushes the button and caption down to the bottom padding.
            Spacer(modifier = Modifier.weight(1f))

            // Boton inferior
            AppButton(
                text = stringResource(R.string.onboarding_cards_step_button),
                size = ButtonSize.MEDIUM,
                onClick = onActionClick
            )

            // This keeps a fixed 12dp gap between the button and the caption.
            Spacer(modifier = Modifier.height(12.dp))

            // Texto pequeno
            Text(
                text = stringResource(R.string.onboarding_cards_step_alert_msg),
                color = Color(0xFF5C5B5B),
                textAlign = TextAlign.Center,
                style = AppTypography.captionStyle
            )
        }
    }
}
