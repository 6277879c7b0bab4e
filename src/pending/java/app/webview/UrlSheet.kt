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
    title: String? = "",
    previousScreen: String,
    showBack: Boolean = false,
    showClose: Boolean = false,
    onBack: (() -> Unit)? = null,
    onDismiss: () -> Unit = {},
    handleBack: Boolean = false,
) {
    // Resolved once per composition from the context; the close action depends on it being an
    // activity.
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
                onDismiss = {
                    scope.launch {
                        // Both dismiss and register just hide the sheet and keep the web content
                        // open; only agree navigates away.
                        sheetState.hide()
                    }
                },
                onAgree = {
                    ChangeMonthlyPaymentsDirections.navigateToBack()
                },
                onRegister = {
                    scope.launch {
                        sheetState.hide()
                    }
                },
            )
        },
        sheetState = sheetState,
        sheetShape = sheetShape
    ) {
        // Close finishes the whole host activity rather than popping a screen, so it skips the
        // confirmation sheet entirely.
        WebViewScreen(
            modifier = modifier,
            url = url,
            title = title,
            previousScreen = previousScreen,
            showBack = showBack,
            showClose = showClose,
            onBack = onBack,
            onClose = { activity.finish() }
        )

    }
}
