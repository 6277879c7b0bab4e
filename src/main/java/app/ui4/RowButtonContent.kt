/*
 * Draws a centered group inside a Row: bold white 14sp text from a string resource, an 8dp gap,
 * then an 18dp white forward arrow.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resourceids.StringIds

internal class RowButtonContent {

    companion object {
        /**
         * The class holds no state, so every caller that uses this shared instance draws the same
         * content.
         */
        val instance = RowButtonContent()
    }

    @Composable
    fun RowScope.Content() {
        // The nested Row centers its own children. The outer RowScope receiver feeds no weight or
        // alignment modifier here.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(StringIds.forwardButtonText),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
            )
            Spacer(Modifier.width(8.dp))
            // The auto-mirrored arrow flips in right-to-left layouts. A null contentDescription
            // makes accessibility services skip the icon.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color.White,
            )
        }
    }
}
