/*
 * Draws an empty white card 122 dp tall with 12 dp rounded corners and 6 dp elevation, sized to
 * share a Row's width with its weighted siblings.
 */
package app.cheque2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver is needed because weight can only be called inside a Row; two of these
 * cards side by side each take half the free width.
 */
@Composable
fun RowScope.DescubreVentajasClubSquareCompose(
    modifier: Modifier = Modifier
) {
        Card(
            modifier = modifier
                .height(122.dp)
                .weight(1f),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = Color.White,
            elevation = 6.dp
        ) {

        }
}
