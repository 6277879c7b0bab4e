package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

@Composable
fun IconFab(
    modifier: Modifier = Modifier,
    extended: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(16f)),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    contentColor: Color = Color.White,
    containerColor: Color = AppColors.color1,
    icon: (@Composable () -> Unit) = ActionPreviews.emptyContent,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        backgroundColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
    ) {
        Row(
            modifier = Modifier.padding(
                start = if (extended) 24.dp else 16.dp,
                end = if (extended) 24.dp else 16.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon gets no content description, so screen readers announce nothing from it;
            // tint reuses contentColor so the icon always matches the label colour.
            Icon(painter = painterResource(iconRes), tint = contentColor, contentDescription = null)
            // The trailing content slides in and out as extended changes instead of popping, and
            // while hidden it takes no width, so the button shrinks to the icon plus padding.
            AnimatedVisibility(visible = extended) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The 12dp gap sits inside the animated block so a collapsed button keeps no
                    // stray space after the icon.
                    Spacer(Modifier.width(12.dp))
                    icon()
                }
            }
        }
    }
}
