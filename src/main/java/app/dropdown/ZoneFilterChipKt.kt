/*
 * Draws a square, tappable card with an optional icon above an uppercase one-line title, switching
 * the background to darkGreen when selected and passing each tap to the caller's onClick.
 */
package app.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.theme3.darkGreen
import app.theme3.gold

@Composable
fun zoneFilterChip(
        iconRes: Int?,
        title: String,
        selected: Boolean,
        onClick: () -> Unit
) {
    // aspectRatio(1f) sets the height from the width the parent gives, so chips in a row or grid
    // stay square.
    Card(
            modifier = Modifier
                    .aspectRatio(1f)
                    .clickable { onClick() },
            shape = RoundedCornerShape(6.dp),
            backgroundColor = if (selected) darkGreen else Color.White,
            elevation = 6.dp
    ) {
        Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // With a null iconRes no icon is drawn, and the title alone sits centred vertically.
            iconRes?.let {
                Icon(
                        painter = painterResource(iconRes),
                        contentDescription = "zone filter icon",
                        modifier = Modifier.size(48.dp),
                        tint = Color.Unspecified
                )
            }

            Text(
                    text = title.uppercase(),
                    style = AppTypography.chipLabel,
                    modifier = Modifier.padding(top = 8.dp),
                    color = gold,
                    maxLines = 1
            )
        }
    }
}
