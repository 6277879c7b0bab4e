/*
 * Shows the save-password confirmation sheet and connects its buttons to the view model and
 * navigation. Accept sends a SavePassword intent carrying the given password, and cancel calls the
 * caller's callback directly. The screen also collects the view model's effects; on NavigateToBack
 * it pops the back stack to the login graph's login destination. It does nothing if no controller
 * was passed. ConfirmationDialog draws the same sheet with callbacks from the caller and no view
 * model.
 */
package savepassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import app.flow.CollectFlowEffect
import app.ui3.ButtonProperties
import app.ui3.Sheet
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import login.BaseFragment4 as LoginRoute

@Composable
fun PasswordScreen(
    password: String,
    onClickCancel: () -> Unit,
    controller: NavHostController? = null,
    viewModel: SavePasswordViewModel = hiltViewModel(),
) {
    val onAccept = { viewModel.onIntent(PasswordIntent.SavePassword(password)) }
    val onCancel = { onClickCancel() }

    ConfirmationButtons(onAccept, onCancel)

    CollectFlowEffect(flow = viewModel.getEffects()) { uiEffect ->
        when (uiEffect) {
            // controller defaults to null, so the effect can be consumed without any navigation.
            PasswordEffect.NavigateToBack -> controller?.navigateToLoginGraphRoot()
        }
    }
}

// Goes back to the login graph's login destination, which stays on the back stack.
private fun NavHostController.navigateToLoginGraphRoot() {
    val key = LoginRoute.LoginNavGraphLogin.key
    navigate(
        key,
        NavOptions.Builder().setPopUpTo(LoginRoute.LoginNavGraphLogin.key, inclusive = false).build(),
    )
}

@Composable
private fun ConfirmationButtons(
    onClickAccept: () -> Unit,
    onClickCancel: () -> Unit,
) {
    // The accept button gets Tier L1 and cancel gets Tier L3; list order decides the order the
    // sheet receives them.
    val primaryButtonProperties = ButtonProperties(
        text = stringResource(ResourceIds.primaryButtonText),
        level = Tier.L1,
    ) { onClickAccept() }
    val secondaryButtonProperties = ButtonProperties(
        text = (stringResource(ResourceIds.secondaryButtonText)),
        level = Tier.L3,
    ) { onClickCancel() }

    val buttonList = listOf(
        primaryButtonProperties,
        secondaryButtonProperties
    )

    Sheet(
        rowContent = PasswordDialogComposables.rowTextLambda,
        items = buttonList,
        spacing = 40.dp,
        content = PasswordDialogComposables.columnIconLambda,
    )
}

@Composable
fun ConfirmationDialog(
    onClickAccept: () -> Unit,
    onClickCancel: () -> Unit,
) {
    ConfirmationButtons(onClickAccept, onClickCancel)
}
