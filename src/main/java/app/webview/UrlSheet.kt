package app.webview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.payments.ExitBottomSheetModel
import app.ui.payments.showSheet
import app.util.findActivity
import com.evverel.sfc.R
import com.evverel.sfc.navigation.ChangeMonthlyPaymentsDirections
import kotlinx.coroutines.launch

@Composable
fun UrlBottomSheet(
    modifier: Modifier = Modifier,
    url: String,
    card: String? = "",
    title: String? = "",
    previousScreen: String,
    showBack: Boolean = false,
    showClose: Boolean = false,
    onBack: (() -> Unit)? = null,
    onDismiss: () -> Unit = {},
    handleBack: Boolean = false,
) {
    // Resolved once per composition from the context; the screen's close needs it to be an
    // activity, which it finishes.
    val activity = LocalContext.current.findActivity()
    val scope = rememberCoroutineScope()
    // Rejecting HalfExpanded and skipping it means the sheet is only ever fully shown or hidden,
    // so a drag cannot leave it resting halfway.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // Only when handleBack is true does back get intercepted; otherwise the system default applies
    // and the sheet is reachable only through other paths.
    if (handleBack) {
        // Back press opens the confirmation sheet instead of leaving
        BackHandler(enabled = true) {
            scope.launch { sheetState.show() }
        }
    }

    val sheetShape = RoundedCornerShape(
        topStart = 12.dp,
        topEnd = 12.dp
    )

    ModalBottomSheetLayout(
        sheetContent = {
            showSheet(
                model = ExitBottomSheetModel(
                    title = stringResource(R.string.exit_sheet_title),
                    body = stringResource(R.string.exit_sheet_body),
                    buttonLevelTop =  stringResource(R.string.exit_sheet_button_top),
                    buttonLevelBelow =  stringResource(R.string.exit_sheet_button_below)
                ),
                onContinue = {
                    scope.launch {
                        // Both continue and close just hide the sheet and keep the web content
                        // open; only leaving navigates away.
                        sheetState.hide()
                    }
                },
                onExitWithoutSaving = {
                    ChangeMonthlyPaymentsDirections.navigateToBack()
                },
                onClose = {
                    scope.launch {
                        sheetState.hide()
                    }
                },
            )
        },
        sheetState = sheetState,
        sheetShape = sheetShape
    ) {
        // The bar's close (no back given) goes through the screen's own exit sheet, which
        // finishes the whole host activity rather than popping a screen; the page's dismiss
        // goes to onDismiss.
        WebViewScreen(
            modifier = modifier,
            url = url,
            card = card,
            previousScreen = previousScreen,
            showTopBar = showBack || showClose,
            onNavigateBack = onBack,
            onDismiss = onDismiss,
        )

    }
}
