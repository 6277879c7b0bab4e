/*
 * Shows an elevated, full-width white card holding one button whose icon is a Lottie QR animation
 * loaded from the app's assets. The card only sets the frame and padding, and the caller's onClick
 * goes straight through to the button. The animation composition and its progress are kept in
 * composition state inside the private helper, so each QrCard runs its own animation.
 */
package app.qr.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.StringRes2
import app.theme.AppTheme
import app.ui.colorpalette.White
import app.ui.components.AppButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun QrCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
	// The elevation reuses the itemGap spacing token as its shadow depth.
	Surface(
		modifier = modifier.fillMaxWidth(),
		color = White,
		elevation = AppTheme.spacing.itemGap()
	) {
		drawQrAnimation(
			onClick = onClick,
			modifier = Modifier.padding(
				start = AppTheme.spacing.contentPadding(),
				top = AppTheme.spacing.contentPadding(),
				end = AppTheme.spacing.contentPadding(),
				bottom = AppTheme.spacing.contentPadding()
			)
		)
	}
}

// Button whose icon is a QR animation that loops indefinitely
@Composable
private fun drawQrAnimation(onClick: () -> Unit, modifier: Modifier = Modifier) {
	// The composition loads asynchronously and stays null until the asset is parsed, so the icon
	// slot draws nothing on the first frames.
	val qrComposition by rememberLottieComposition(
		LottieCompositionSpec.Asset("animations/qr_ani_final.json")
	)
	// With Int.MAX_VALUE iterations the playback never realistically ends. Progress changes on
	// every frame.
	val qrProgress by animateLottieCompositionAsState(
		composition = qrComposition,
		iterations = Int.MAX_VALUE
	)
	// Progress is handed over as a lambda, so only the animation reads the per-frame value. The
	// surrounding button is not recomposed on each tick.
	AppButton(
		text = stringResource(id = StringRes2.qrButtonText),
		onClick = onClick,
		modifier = modifier.fillMaxWidth(),
		icon = {
			LottieAnimation(
				composition = qrComposition,
				progress = { qrProgress },
				modifier = Modifier.size(AppTheme.spacing.horizontalPadding())
			)
		}
	)
}
