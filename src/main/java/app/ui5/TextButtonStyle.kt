package app.ui5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.AppStrings

/** The content of a dialog's confirm button: the accept text. */
fun TextButtonStyle(): @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = AppStrings.accept))
}
