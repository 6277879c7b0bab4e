/*
 * Drives an activity-recognition permission and sign-in prompt from the view model's uiState. Two
 * result launchers feed back into the view model: one passes the runtime permission answer, the
 * other sets the signed-in flag from the sign-in activity's result. On entry, the screen seeds
 * that flag from fitnessManager and records a screen view. PermissionContent draws the prompt and
 * reports button taps back as callbacks. The view model's activityPermissionGranted field decides
 * whether a tap goes home or also starts the dialog-then-sign-in sequence.
 */
package app.ui.buttons

import android.Manifest
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import analytics2.AnalyticsTracker as ScreenAnalytics
import analytics8.PelrevanRoute as ScreenRoute
import app.navigation5.Route
import app.theme2.AppTypography
import app.theme3.gold2
import app.ui5.TopBar
import app.util.findActivity
import app.resources.AppStrings
import settings.SettingsLauncher
import coil.compose.AsyncImage

@Composable
fun HealthPermissionScreen(viewModel: HealthDataPermissionsViewModel = hiltViewModel(), navigator: NavController) {
    val context = LocalContext.current
    val promotion = viewModel.uiState
    // Resolved here because stringResource is composable and cannot be called inside the click
    // lambdas below.
    val gReq = stringResource(AppStrings.googleRequest)

    // True once the dialog route has been pushed; kept by remember across recompositions only.
    var showDialog by remember { mutableStateOf(false) }

    // The granted/denied Boolean goes straight to onActivityPermissionResult.
    val requestLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.onActivityPermissionResult(it)
    }

    val signLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, including a cancelled sign-in, records signed-in as false.
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.setSignedIn(true)
        } else {
            viewModel.setSignedIn(false)
        }
    }

    LaunchedEffect(Unit) {
        // Runs once when the screen first enters composition.
        viewModel.setSignedIn(viewModel.fitnessManager.hasSignedIn())
    }

    // Once the explanation dialog has been shown, go on to the sign-in flow
    LaunchedEffect(showDialog) {
        // Keyed on showDialog, so this reruns when googleLogin flips it to true and opens sign-in
        // right after the dialog route, unless permission is already granted.
        if (!promotion.activityPermissionGranted && showDialog) {
            signLauncher.launch(viewModel.fitnessManager.getSignInIntent2())
        }
    }

    PermissionContent(promotion.healthPermissionTitle, promotion.healthPermissionImage, promotion.healthPermissionText, promotion.activityPermissionGranted,
        launchPermission = {
            requestLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)
        },
        googleLogin = {
            if (showDialog) {
                // On taps after the first, the dialog is skipped and sign-in opens directly.
                signLauncher.launch(viewModel.fitnessManager.getSignInIntent2())
            } else {
                // The route pushed here carries the resolved string; setting showDialog afterwards
                // is what triggers the effect above.
                navigator.navigate(Route.SimpleDialogRoute.createRoute(gReq, true))
                showDialog = true
            }
        },
        goToSettings = {
            SettingsLauncher.launchActivity(context)
        },
        goBack = {
            navigator.navigate(Route.HomeRoute.route)
        }
    )

    LaunchedEffect(Unit) {
        // Runs once per entry into composition, like the effect above.
        ScreenAnalytics.trackScreen(context.findActivity(), ScreenRoute.LANRIRIO)
    }
}

@Composable
private fun PermissionContent(title: String, image: String, body: String, granted: Boolean,
    launchPermission: () -> Unit, googleLogin: () -> Unit, goToSettings: () -> Unit, goBack: () -> Unit) {
    // Set after a tap made while permission was not granted.
    var requestClicked by remember { mutableStateOf(false) }

    // Checked during composition, so when granted later becomes true after such a tap, this
    // requests again and goes home on that recomposition.
    if (requestClicked && granted) {
        launchPermission()
        goBack()
    }

    Column(Modifier.fillMaxSize().background(Color.White)) {
        TopBar("StrideApp") { goBack() }
        Column(Modifier.padding(10.dp)) {
            Row(Modifier.fillMaxWidth().padding(bottom = 20.dp)) {
                // image is passed to AsyncImage as its model, with an empty content description.
                AsyncImage(image, "", Modifier.width(60.dp).height(80.dp))
                // Literal backslash-n sequences in the text become real line breaks.
                Text(title.replace("\\n", "\n"), modifier = Modifier.padding(start = 10.dp), style = AppTypography.title())
            }
            Text(body.replace("\\n", "\n"), style = AppTypography.body(), modifier = Modifier.padding(bottom = 20.dp))
            Button(colors = ButtonDefaults.buttonColors(backgroundColor = gold2),
                modifier = Modifier.fillMaxWidth(), onClick = {
                if (granted) {
                    // Already granted: the request is still launched, then the screen returns
                    // home.
                    launchPermission()
                    goBack()
                } else {
                    // Not granted: the permission request and the sign-in flow start from the same
                    // tap.
                    launchPermission()
                    googleLogin()
                    requestClicked = true
                }
            }) {
                Text("Activar mi mejor existencia", style = AppTypography.buttonText(),
                    modifier = Modifier.padding(3.dp))
            }
        }
    }
}
