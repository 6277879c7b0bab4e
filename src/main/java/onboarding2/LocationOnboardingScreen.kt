/*
 * Renders one location step of an onboarding flow and asks the user for location access. The
 * composable registers a multiple-permission launcher. It lays out a progress-and-skip row above a
 * centered icon, title, description, action button and caption, and wires the button to
 * requestLocationPermission. That helper calls onNextClick and then requests fine and coarse
 * location together. When the system returns, onPermissionsResult reduces the grant map to one
 * outcome and calls either onActionClick or onDenied.
 */
package onboarding2

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import app.theme2.AppTypography
import app.ui.colorpalette.ColorPalette
import app.ui7.AppButton
import app.ui7.ButtonSize
import com.vellarix.crfmobile.R
import progress.circleImage
import progress.progressSkipRow as NewProgressSkipRow
import app.theme.AppTheme

/**
 * onNextClick and onDenied default to no-ops, so callers that only care about a grant can pass
 * just step, totalSteps, onSkipClick and onActionClick.
 */
@Composable
fun LocationOnboardingStep(
    step: Int,
    totalSteps: Int,
    onSkipClick: () -> Unit,
    onNextClick: () -> Unit = {},
    onActionClick: () -> Unit,
    onDenied: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The launcher is registered during composition so it survives recomposition. Its callback
    // receives a map from permission name to grant flag and passes it straight to
    // onPermissionsResult.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { result ->
            onPermissionsResult(
                onActionClick = onActionClick,
                onDenied = onDenied,
                result
            )
        }
    )

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        NewProgressSkipRow(
            step,
            totalSteps,
            onSkipClick
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one after the description both take weight 1f, so leftover
            // height is split evenly and the icon and text block sits midway between the progress
            // row and the button.
            Spacer(modifier = Modifier.weight(1f))

            circleImage(
                R.drawable.icon_onboarding_location
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(id = R.string.onboarding_location_step_title),
                style = AppTypography.getTitleSmallStyle(),
                color = ColorPalette.getDarkText(),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(id = R.string.onboarding_location_step_description),
                style = AppTypography.getBodyLargeStyle(),
                color = Color.DarkGray,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.weight(1f))

            AppButton(
                text = stringResource(id = R.string.onboarding_location_step_button),
                size = ButtonSize.MEDIUM,
                onClick = {
                    requestLocationPermission(onNextClick, permissionLauncher)
                }
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = stringResource(id = R.string.onboarding_location_step_alert_msg),
                style = AppTypography.getCaptionStyle(),
                color = Color(0xFF5C5B5B),
                textAlign = TextAlign.Center,

            )
        }
    }
}

private fun onPermissionsResult(
    onActionClick: () -> Unit,
    onDenied: () -> Unit,
    result: Map<String, Boolean>
) {
    // Either permission is enough: {FINE=false, COARSE=true} counts as granted. A missing key
    // compares as null, not true, so an empty map leads to onDenied.
    val isGranted = result[Manifest.permission.ACCESS_FINE_LOCATION] == true
            || result[Manifest.permission.ACCESS_COARSE_LOCATION] == true

    if (isGranted) {
        onActionClick()
    } else {
        onDenied()
    }
}

private fun requestLocationPermission(
    onNextClick: () -> Unit,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) {
    // onNextClick runs before the request is launched, whatever the eventual answer, so callers
    // get it on every tap, even when access is later denied.
    onNextClick()
    // Both permissions go in one request, so a single callback decides the outcome from the
    // combined result.
    permissionLauncher.launch(
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )
}
