/*
 * Draws a 25dp icon from a vector drawable resource, with a string resource as its accessibility
 * description. No tint is passed, so Icon applies its default content-colour tint.
 */
package app.ui4

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import resources.DrawableIds
import app.resourceids.StringIds

internal class VectorIconLabel {

    companion object {
        val instance = VectorIconLabel()
    }

    @Composable
    fun Content() {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.labelIcon),
            contentDescription = stringResource(StringIds.iconDescription),
            modifier = Modifier.size(25.dp),
        )
    }
}
