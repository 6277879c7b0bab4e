/*
 * Holds a reusable Compose button label that shows Aceptar inside a RowScope.
 */
package app.ui5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object AcceptLabels {
    val acceptLabel: @Composable RowScope.() -> Unit = {
        Text("Aceptar")
    }
}
