/*
 * Lays out a full-width notice surface that holds an optional leading icon and caller-supplied
 * message content in one padded row.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A notice: an optional icon before the [message], on [containerColor] in [shape]. */
@Composable
fun BannerText(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int?,
    message: @Composable () -> Unit,
    containerColor: Color,
    shape: Shape
) {
    // fillMaxWidth is added after the caller's modifier, so the banner spans whatever width it is
    // given.
    Surface(modifier = modifier.fillMaxWidth(), shape = shape, color = containerColor) {
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null icon draws nothing and leaves no gap before the message. The icon has no
            // content description, so it counts as decorative.
            icon?.let { Icon(painter = painterResource(it), contentDescription = null) }
            // The message is composed inside the Row, so it brings its own text and styling.
            message()
        }
    }
}
