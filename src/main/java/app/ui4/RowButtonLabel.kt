/*
 * Draws one bold white 14sp text from the button string resource, styled like the text in
 * RowButtonContent but with no icon.
 */
package app.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resourceids.StringIds

internal class RowButtonLabel {

    companion object {
        val instance = RowButtonLabel()
    }

    @Composable
    fun RowScope.Content() {
        Text(
            text = stringResource(StringIds.buttonText),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
        )
    }
}
