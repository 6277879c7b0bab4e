/*
 * Draws one shopping-list row: a tappable product thumbnail with a zoom badge, the product text,
 * and a trailing column with a control above a delete link. The checked flag drives three visuals
 * together (dimmed image, struck-through text, checkbox state), and a null checked counts as
 * unchecked everywhere. Nothing is remembered here beyond the image painter, so every tap only
 * reports through a callback and the row changes only when the caller passes in an updated
 * product. showDeleteButton swaps the checkbox for a delete icon, while the "Eliminar" link stays
 * visible in both modes.
 */
package app.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evverel.core.domain.model.shoplist.ShopListProduct

import app.ui3.Spacers.spacerWidth

import app.theme2.AppColors
import app.theme2.AppTypography

import resources.Drawables

import coil.compose.rememberAsyncImagePainter

@Composable
fun ShopListItem(
    shopListProduct: ShopListProduct,
    showDeleteButton: Boolean,
    onZoomClicked: () -> Unit,
    onCheckClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
){
    // height(IntrinsicSize.Max) makes the row as tall as its tallest child, which gives the inner
    // fillMaxHeight row and column a bounded height; without it the SpaceBetween column would have
    // no extra height to spread its two children over.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max).padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // Padding comes before size, so the 60dp square excludes the 16dp side padding, and
        // clickable comes after size, so only the 60dp image area reacts to taps.
        Box(modifier = Modifier.padding(horizontal = 16.dp)
            .size(60.dp).clickable(
                onClick = onZoomClicked
            ),
            contentAlignment = Alignment.TopStart){
            // Falls back to the placeholder when the product has no image
            val painter: Painter = if (!shopListProduct.imageUrl.isNullOrEmpty()) {
                // Used only for a non-null, non-empty URL; a null or empty string takes the
                // placeholder branch instead.
                rememberAsyncImagePainter(shopListProduct.imageUrl)
            } else {
                painterResource(id = Drawables.placeholder)
            }
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(
                        if (shopListProduct.checked == true) {
                            // Only checked == true dims the image; false and null both fall
                            // through to full opacity.
                            0.5f
                        } else {
                            1f
                        }
                    ),
                contentScale = ContentScale.Fit
            )

            // Declared after the image, so it is drawn on top of it in the bottom-left corner;
            // Color.Unspecified keeps the drawable's own colors.
            Icon(painter = painterResource(id = Drawables.zoom_icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomStart),
                tint = Color.Unspecified
            )

        }

        // weight(1f) hands this row all width left after the image block, which takes 92dp (60dp
        // plus 16dp padding on each side).
        Row(modifier = Modifier.weight(1f).fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // A null text renders as an empty string; weight(1f) lets the text shrink so the
            // trailing column keeps its width, and text past three lines ends in an ellipsis.
            Text(text = shopListProduct.text?: "",
                modifier = Modifier.weight(1f).padding(end = 16.dp),
                style = AppTypography.labelStyle(),
                textDecoration = if(shopListProduct.checked == true) TextDecoration.LineThrough else null,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )

            // SpaceBetween pins the control to the top and the delete link to the bottom of the
            // row's height.
            Column (modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End
            ){
                // The fixed 24dp box keeps the column the same size whichever control is shown.
                Box(modifier = Modifier.padding(end = 16.dp).size(24.dp), contentAlignment = Alignment.Center){
                    if(showDeleteButton){
                        IconButton(onClick = {
                            onDeleteClicked.invoke()
                        }) {
                            Icon(painter = painterResource(
                                id = Drawables.delete_icon),
                                contentDescription = "",
                                modifier = Modifier.size(12.dp),
                                tint = Color.Unspecified
                            )
                        }
                    }else{
                        // The new value passed to onCheckedChange is ignored; the box reflects
                        // only shopListProduct.checked, so it stays unchanged until the caller
                        // updates the product after onCheckClicked.
                        Checkbox(checked = shopListProduct.checked ?: false,
                            onCheckedChange = {
                                onCheckClicked.invoke()
                            },
                            colors = CheckboxDefaults.colors(checkedColor = AppColors.accent, uncheckedColor = AppColors.accent, checkmarkColor = Color.White)
                        )
                    }
                }
                // Calls onDeleteClicked in both modes, so when showDeleteButton is true two
                // controls fire the same callback.
                Row(
                    modifier = Modifier.padding(end = 16.dp).clickable(
                        onClick = onDeleteClicked
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Icon(painter = painterResource(
                        id = Drawables.delete_icon),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = Color.Unspecified
                    )
                    spacerWidth(4)
                    Text(text = "Eliminar",
                        color = AppColors.accent,
                        style = AppTypography.overlineStyle
                    )
                }
            }
        }
    }
}
