package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.ui.components.InfoDialog
import app.ui.components.OtpErrorType

/**
 * The design system's alert as the OTP sheet calls it (no arguments): the service-not-available
 * message, shown until its close is tapped.
 */
@Composable
fun Alert() {
    var visible by remember { mutableStateOf(true) }
    if (!visible) return
    InfoDialog(
        title = stringResource(OtpErrorType.SERVICE_NOT_AVAILABLE.title),
        body = stringResource(OtpErrorType.SERVICE_NOT_AVAILABLE.body),
        onClick = { visible = false },
    )
}
