/*
 * Renders the health-data permissions screen as a top bar, a fixed heading, the view model's
 * discard text parsed from HTML, and a full-width button. The top-bar action and the button both
 * pop the navigation back stack. A DisposableEffect attaches a lifecycle observer that reports a
 * screen view to analytics on each resume. It returns a LifecycleObserverDisposable so the
 * observer is removed when the screen leaves composition.
 */
package app.ui.buttons

import android.content.Context
import android.text.Html
import analytics8.PelrevanRoute as AnalyticsRoute
import analytics2.AnalyticsTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.ui5.TopBar
import app.resources.AppStrings
import app.theme2.AppTypography
import app.theme3.gold2
import ui.toAnnotatedString
import app.util.findActivity

@Composable
fun HealthDataPermissionsScreen(
    viewModel: HealthDataPermissionsViewModel = hiltViewModel(),
    navigator: NavController
) {
    // Reading uiState reads the backing mutableStateOf, so this composable recomposes whenever the
    // view model replaces its state.
    val state = viewModel.uiState

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            title = "FitClub",
            onAction = { onBackClick(navigator) }
        )

        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = AppStrings.health_data_permissions_title),
                style = AppTypography.heading,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 25.dp)
            )

            // The stored text is parsed as HTML in legacy mode, and because the result is not
            // remembered, it is parsed again on every recomposition.
            val text = Html.fromHtml(
                state.healthPermissionDiscardText,
                Html.FROM_HTML_MODE_LEGACY
            ).toAnnotatedString()
            Text(
                text = text,
                style = AppTypography.body,
                modifier = Modifier.padding(bottom = 25.dp)
            )

            Button(
                onClick = { onContinueClick(navigator) },
                modifier = Modifier.fillMaxWidth(),
                content = SecondaryButtonContent.content,
                colors = ButtonDefaults.buttonColors(backgroundColor = gold2),

                )
        }
    }

    // The effect is keyed on the lifecycle owner, so if the owner changes, the old observer is
    // disposed and a new one is registered.
    DisposableEffect(lifecycleOwner) {
        registerLifecycleObserver(lifecycleOwner, context)
    }
}

/**
 * Back and continue both just pop the back stack and return to the previous destination.
 */
private fun onBackClick(navigator: NavController) {
    navigator.popBackStack()

}

private fun onContinueClick(navigator: NavController) {
    navigator.popBackStack()
}

/**
 * The returned disposable is the cleanup result DisposableEffect requires, and without it the
 * observer would stay attached after the screen leaves.
 */
private fun DisposableEffectScope.registerLifecycleObserver(
    lifecycleOwner: LifecycleOwner,
    context: Context
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        onLifecycleEvent(context, event)
    }
    // An observer added to a lifecycle that is already resumed is replayed the events up to the
    // current state, so ON_RESUME fires at once on first composition.
    lifecycleOwner.lifecycle.addObserver(observer)
    return LifecycleObserverDisposable(lifecycleOwner, observer)
}

private fun onLifecycleEvent(context: Context, event: Lifecycle.Event) {
    // Only resumes are tracked, so coming back to this screen from the background or another
    // activity logs it again.
    if (event == Lifecycle.Event.ON_RESUME) {
        AnalyticsTracker.trackScreen(
            context.findActivity(),
            AnalyticsRoute.ACCESS_CONSENT
        )
    }
}
