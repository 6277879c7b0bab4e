package app.finance.conditions

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.components.AppTopBar

/** The conditions screens' top bar: its back arrow leaves the section, as the back key does. */
@Composable
fun ButtonContent() {
    val activity = LocalContext.current as? Activity
    AppTopBar.TopBar(onClick = { activity?.finish() })
}
