/*
 * Draws an empty white card with 12 dp rounded corners and 6 dp elevation that spans the full
 * available width, inset by 4 dp on every side.
 */
package app.cheque2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MallCard(
    modifier: Modifier = Modifier
) {
        // Padding is chained after fillMaxWidth, so the inset is taken out of the full width: in a
        // 360 dp wide parent the card's visible surface is 352 dp wide.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(4.dp),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = Color.White,
            elevation = 6.dp
        ) {

        }
}
