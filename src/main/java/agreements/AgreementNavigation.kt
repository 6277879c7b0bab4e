/*
 * Shows a legal-agreement screen whose state and actions come from AgreementsViewModel, while a
 * separate stateless composable draws it. AgreementScreen reads the view model state, passes the
 * load and accept actions down as lambdas, and turns PrivacyResult events into navigation.
 * AgreementContent starts the load once, then cross-fades between the agreement text and a loading
 * view based on the loading flag. The consent checkbox and accept button appear only in the
 * privacy flow, and the button stays disabled until a checkbox flag is true.
 */
package agreements

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import app.resources.AppStrings
import app.ui5.ActionButton
import app.ui5.StatusBarStyle
import app.ui5.TopBar
import app.ui5.ViewModelEventHost
import app.theme2.AppTypography
import app.theme3.Gold
import app.theme3.Gold2
import app.theme3.Ivory
import app.payment2.LegalConsents
import app.navigation5.Route.HomeRoute
import app.navigation5.Route.SimpleDialogRoute

@Composable
fun AgreementScreen(
    isPrivacyFlow: Boolean = false,
    allowBack: Boolean = false,
    navigator: NavController,
    viewModel: AgreementsViewModel = hiltViewModel()
) {
    StatusBarStyle()

    // The state is read again on every recomposition, so loading and agreements values reach
    // AgreementContent as soon as the view model updates them.
    val agreementState = viewModel.getState()
    AgreementContent(
        getData = { viewModel.loadAgreements() },
        acceptTyC = { viewModel.acceptAgreements() },
        isLoading = agreementState.loading,
        allowBack = allowBack,
        agreements = agreementState.agreements,
        showCheckbox = isPrivacyFlow,
        navigator = navigator
    )

    // Both SuccessResult and LoadingResult send the user to the home route, an Error opens a
    // dialog with the event's string resource as its message, and a null event does nothing.
    ViewModelEventHost(viewModel) { event ->
        when (event) {
            is PrivacyResult.Error -> navigator.navigate(SimpleDialogRoute.createRoute(stringResource(event.message)))
            is PrivacyResult.SuccessResult, PrivacyResult.LoadingResult -> navigator.navigate(HomeRoute.route)
            null -> Unit
        }
    }
}

/**
 * It takes only plain values and lambdas, so it can be driven without a view model, for example
 * from a preview.
 */
@Composable
fun AgreementContent(
    acceptTyC: () -> Unit,
    isLoading: Boolean,
    allowBack: Boolean,
    agreements: LegalConsents?,
    showCheckbox: Boolean,
    navigator: NavController,
    getData: () -> Unit
) {
    val activity = LocalContext.current as? Activity
    // With the key Unit, the load runs once when this composable enters composition; later
    // recompositions caused by new loading or agreement values do not fetch again.
    LaunchedEffect(key1 = Unit) {
        getData()
    }

    // When allowBack is true, system back finishes the whole activity instead of popping the
    // navigation stack; when it is false, no handler is installed and the default back behaviour
    // applies.
    if (allowBack) {
        BackHandler(enabled = true) {
            activity?.finish()
        }
    }

    var globalCheckbox by remember { mutableStateOf(false) }
    // The two AnimatedVisibility blocks use opposite visible flags, so only one is shown once the
    // fade settles; each fades in from 0.3 alpha and out to 0.
    AnimatedVisibility(
        visible = !isLoading,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0.0f),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top bar's back action follows the same rule as system back: it finishes the
            // activity when allowBack is true, otherwise it pops the navigation stack.
            TopBar(stringResource(id = AppStrings.Visualization)) {
                if (allowBack) activity?.finish() else navigator.popBackStack()
            }
            // weight(1f) gives this column the height left over, so long text scrolls inside it
            // and the consent block stays below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // While agreements is null, orEmpty shows a blank text rather than failing.
                Text(
                    text = agreements?.secondLegalText.orEmpty(),
                    modifier = Modifier.padding(16.dp),
                )
            }

            // This flag is remembered inside the animated content, so it resets to false whenever
            // that content leaves composition, for example after a new loading phase hides it.
            var individualCheckbox by remember { mutableStateOf(false) }
            if (showCheckbox) {
                Column(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .background(Ivory),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        Checkbox(
                            checked = individualCheckbox,
                            onCheckedChange = { individualCheckbox = it },
                            colors = CheckboxDefaults.colors(
                                checkedColor = Gold2,
                                uncheckedColor = Gold2,
                                checkmarkColor = Color.White

                            )
                        )
                        Text(
                            text = agreements?.firstLegalText.orEmpty(),
                            modifier = Modifier.padding(8.dp),
                            color = Gold,
                            style = AppTypography.consentTextStyle()
                        )
                    }
                    // For example, ticking the checkbox sets individualCheckbox to true, which
                    // makes enabled true and lets acceptTyC run.
                    val enabled = globalCheckbox || individualCheckbox
                    ActionButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        text = stringResource(id = AppStrings.Visualization2),
                        enabled = enabled,
                        onClick = acceptTyC
                    )
                }
            }
        }
    }
    // The loading view comes from PrivacyScreen.loadingContent and is visible only while isLoading
    // is true.
    AnimatedVisibility(
        visible = isLoading,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0.0f),
        content = PrivacyScreen.loadingContent
    )
}
