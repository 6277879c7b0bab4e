/*
 * Wraps Spacer so callers pass a plain Int of dp for a horizontal or vertical gap. Each call adds
 * one empty spacer of that size.
 */
package app.ui3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Spacers {
    @Composable
    fun spacerWidth(widthDp: Int) {
        Spacer(modifier = Modifier.width(widthDp.dp))
    }

    @Composable
    fun spacerHeight(heightDp: Int) {
        Spacer(modifier = Modifier.height(heightDp.dp))

    }
}
