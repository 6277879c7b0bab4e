/*
 * Draws a drag handle for a bottom sheet: a small rounded bar centred at the top of a full-width
 * box, 8dp below its edge.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The drag handle centred at the top of a bottom sheet. */
@Composable
fun SheetThumb(sheetColor: Color) {
    Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), contentAlignment = Alignment.TopCenter) {
        // A 2dp corner radius on a 4dp-high bar makes both ends fully round. The bar is filled
        // with sheetColor.
        Box(modifier = Modifier.size(width = 40.dp, height = 4.dp).background(sheetColor, RoundedCornerShape(2.dp)))
    }
}
