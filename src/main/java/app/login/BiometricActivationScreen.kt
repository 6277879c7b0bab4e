/*
 * Compose screen that offers to turn on biometric sign-in: a centered bold title, a fingerprint
 * image and a subtitle at the top, then a caption and two buttons pushed toward the bottom. It
 * keeps no state of its own. The activate and skip buttons only call the lambdas the caller
 * passes, and both lambdas default to doing nothing.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

@Composable
fun BiometricActivationScreen(
	modifier: Modifier = Modifier,
	onActivate: () -> Unit = {},
	onSkip: () -> Unit = {},
) {
	// Density turns the window's pixel size into dp so it can be used as a layout bound.
	val density = LocalDensity.current
	val windowInfo = LocalWindowInfo.current
	// Minimum height is three quarters of the window height
	val height = with(density) { (windowInfo.containerSize.height * 0.75f).toDp() }
	// For example, a 2000 px tall container gives 1500 px, which at density 2.5 is 600 dp. The
	// column can grow past this but never renders shorter.
	Column(
		modifier = modifier
			.fillMaxWidth()
			.heightIn(min = height),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {

		Text(
			text = stringResource(R.string.activate_biometrics_title),
			modifier = Modifier.fillMaxWidth(),
			textAlign = TextAlign.Center,
			style = AppTheme.typography.h3.copy(fontWeight = FontWeight.Bold),
		)
		// A null description makes accessibility services skip the image, so the title and
		// subtitle carry the meaning.
		Image(
			painter = painterResource(R.drawable.ic_fingerprint),
			contentDescription = null,
			modifier = Modifier
				.padding(top = AppTheme.spacing.spaceLarge)
				.size(AppTheme.spacing.iconSize)
		)
		Text(
			text = stringResource(R.string.activate_biometrics_subtitle),
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = AppTheme.spacing.spaceMedium),
			textAlign = TextAlign.Center,
			style = AppTheme.extendedTypography.body(),
		)
		// The weighted spacer takes whatever height the minimum leaves over, which pushes the
		// button group to the bottom. If the content is taller than the minimum, the spacer
		// collapses to zero.
		Spacer(modifier = Modifier.weight(1f))
		// The caption and both buttons sit spaceSmall apart, with spaceLarge padding above and
		// below the group.
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(vertical = AppTheme.spacing.spaceLarge),
			verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.spaceSmall),
			horizontalAlignment = Alignment.Start,
		) {
			Text(
				text = stringResource(R.string.activate_biometrics_recommended_option),
				modifier = Modifier.fillMaxWidth(),
				textAlign = TextAlign.Center,
				style = AppTheme.extendedTypography.caption(),
				color = Color(0xFF5C5B5B),
			)
			// The primary style sets activation apart from skipping, which uses the secondary
			// style.
			AppButton(
				text = stringResource(R.string.activate_biometrics_button_activate),
				variant = ButtonVariant.PRIMARY,
				onClick = onActivate,
			)
			AppButton(
				text = stringResource(R.string.activate_biometrics_button_skip),
				variant = ButtonVariant.SECONDARY,
				onClick = onSkip,
			)
		}
	}
}
