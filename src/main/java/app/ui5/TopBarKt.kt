/*
 * Draws a fixed-height top bar with a title centered across its full width, a tinted icon button
 * at the start and, only when an image resource is given, an image button at the end. All three
 * are layered in one Box, so the side buttons never shift the title.
 */
package app.ui5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme3.blush as Blush
import app.theme3.Gold
import app.theme3.silver as Silver
import app.theme3.titleStyle

@Composable
fun TopBar(
    title: String, icon: ImageVector = Icons.Filled.ArrowBack, imageRes: Int? = null,
    onNavigate: () -> Unit = {},
    onAction: (() -> Unit)? = null
) {
    // Box stacks its children, so each later child draws over the title row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .shadow(2.dp)
            .background(Blush),
        contentAlignment = Alignment.TopStart
    ) {

        Row(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = title, color = Gold, style = titleStyle()
            )
        }

        // This row fills only the height, so under the Box's TopStart alignment it hugs the start
        // edge.
        Row(modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center) {
            // If onAction is null, the button still shows and takes clicks, but they do nothing.
            IconButton(onAction ?: {}) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = Silver
                )
            }
        }

        // A click here, not on the start icon, calls onNavigate.
        if(imageRes != null) {
            IconButton(onNavigate, modifier = Modifier.align(Alignment.CenterEnd)) {
                Image(
                    painterResource(imageRes),
                    contentDescription = null,
                )
            }
        }
    }
}
