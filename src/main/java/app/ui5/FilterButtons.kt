/*
 * Wraps a Material Button in a flat look the caller can style, drawing its label with
 * AppTypography.button.
 */
package app.ui5

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.theme3.gold2

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    textColor: Color = Color.White, // Default text color
    backgroundColor: Color = gold2, // Default background color
    border: BorderStroke? = BorderStroke(0.dp, Color.Transparent), // Default border
    onClick: () -> Unit
) {
    // Only the background is overridden, so disabled colors come from ButtonDefaults.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor
    )
    // Setting elevation to null gives no shadow, and border may be passed as null for none.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = null,
        border = border,
        colors = buttonColors
    ) {
        // The color is set directly, so the label keeps textColor even when the button is
        // disabled.
        Text(
            text = text,
            color = textColor,
            style = AppTypography.button
        )
    }
}
