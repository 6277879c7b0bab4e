/*
 * Renders the second financial-permission conditions step and sends ContinueIntent once on first
 * composition. Item toggles and continue clicks go to the view model as intents. Each composition
 * copies the list, the acceptance flag and the info URL out of a ContentState. A keyed effect
 * navigates on AcceptedState or ErrorState, and a MessageDialog shows while the state is loading.
 */
package syrilin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.finance.conditions.ConditionsScreen
import app.finance.conditions.Step
import app.ui3.MessageDialog
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.SecondFinancialPermissionDirections

@Composable
fun PermissionScreen(viewModel: SyriLinViewModel = hiltViewModel()) {
    // A plain var that is reset to the remembered empty list on every recomposition, so the items
    // stay empty unless the current state is ContentState.
    var financialConditionList: List<Any> = remember { listOf() }
    val urlPlusInfo = remember { mutableStateOf("") }
    val isAccepted = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(SyriLinIntent.ContinueIntent)
    }

    if (viewModel.state is SyriLinState.LoadingState) {
        MessageDialog()
    }

    val state = viewModel.state
    if (state is SyriLinState.ContentState) {
        financialConditionList = state.syriLin
        isAccepted.value = state.isAccepted
        urlPlusInfo.value = state.urlPlusInfo
    }
    // These checks run in an effect keyed on the state, so they fire once each time the state
    // changes.
    LaunchedEffect(state) {
        if (state is SyriLinState.AcceptedState) {
            SecondFinancialPermissionDirections.navigateToPassLoginScreen()
        }
        if (state is SyriLinState.ErrorState) {
            SecondFinancialPermissionDirections.navigateToSecondFinancialPermissionError()
        }
    }

    val title = stringResource(id = ResourceIds.secondFinancialPermissionTitle)

    // Continue sends LoadIntent, while reject navigates directly without going through the view
    // model. The info link reads urlPlusInfo at click time, so it uses the URL from the most
    // recent ContentState.
    ConditionsScreen(
        step = Step.SECOND,
        title = title,
        items = financialConditionList,
        isAccepted = isAccepted.value,
        onItemToggled = { index, isChecked ->
            viewModel.onIntent(SyriLinIntent.ToggleConditionIntent(index, isChecked))
        },
        onContinueClicked = {
            viewModel.onIntent(SyriLinIntent.LoadIntent)
        },
        onRejectClicked = {
            SecondFinancialPermissionDirections.navigateToRejectSecondFinancialPermissionBottomSheet()
        },
        onPlusInfoClicked = {
            SecondFinancialPermissionDirections
                .navigateToFinancialPermissionPlusInfo(
                    urlPlusInfo = urlPlusInfo.value
                )
        }
    )
}
