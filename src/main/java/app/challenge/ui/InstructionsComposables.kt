/*
 * Supplies a fixed header row as a stored composable lambda. The row holds a leading icon, a title
 * and a trailing icon laid out left to right and centered vertically. Callers can pass it wherever
 * a parameterless composable slot is expected.
 */
package app.challenge.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evverel.sfc.AppDrawables
import app.theme2.AppTypography

object InstructionsComposables {
    /**
     * Held as a value rather than a function, so every caller reuses the same lambda instance, and
     * it takes no parameters.
     */
    val content: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Color.Unspecified leaves the drawable's own colors as they are instead of applying
            // the surrounding content tint.
            Icon(
                painter = painterResource(id = AppDrawables.leadingInstructionsIcon),
                contentDescription = "",
                tint = Color.Unspecified
            )

            Text(
                text = "¿Cómo funciona RetoVital?",
                modifier = Modifier.padding(horizontal = 8.dp),
                style = AppTypography.titleStyle
            )

            // Pushes the trailing icon to the end of the row
            Spacer(modifier = Modifier.weight(1f))

            Icon(
                painter = painterResource(id = AppDrawables.trailingInstructionsIcon),
                contentDescription = "",
                tint = Color.Unspecified
            )
        }
    }
}
