package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.card2.FinancialBanner
import app.ui.components.Banner

/**
 * The pop-up financial banner: the banner drawn in a dialog; its main button calls [onClick], its
 * close and second buttons [onClose], and a tap outside [onDismiss].
 */
@Composable
fun FinancialBannerDialog(
    banner: FinancialBanner,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
    onClose: (String?) -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Banner(
            banner = banner,
            onClose = { onClose(null) },
            onBannerAction = { onClick() },
            onSecondary = onClose
        )
    }
}
