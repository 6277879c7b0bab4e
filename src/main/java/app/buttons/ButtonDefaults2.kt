package app.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resourceids.StringIds

/** Contents the shared buttons show. */
object ButtonDefaults2 {
    /** The "try again" label of an error's retry button. */
    fun tryAgainContent(): @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringIds.tryAgain))
    }
}
