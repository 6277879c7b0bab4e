/*
 * Draws one banner as a rounded, clickable card and fills it with an image loaded asynchronously
 * from the item's URL.
 */
package app.banner3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.vellarix.crfmobile.model.club.BannerItem

/**
 * The card fills the available width and takes its height from aspectRatio (width divided by
 * height), so callers set its shape with a single number. The whole card is the click target and
 * is announced to accessibility services as a button.
 */
@Composable
fun showCard(
    modifier: Modifier = Modifier,
    item: BannerItem,
    aspectRatio: Float,
    onClick:() -> Unit,
)
{
    // Crop scales the image to cover the whole card, centered, and trims any overflow, and
    // crossfade fades the image in once it loads. Each request sends a fixed User-Agent header. An
    // empty imageDescription becomes null, so the image is treated as decorative instead of being
    // read out as an empty label.
    Card(
        modifier = modifier.fillMaxWidth()
                           .aspectRatio( aspectRatio )
                           .clickable( role = Role.Button, onClick = onClick ),
        shape = RoundedCornerShape( 12.dp ),
        content = {
            AsyncImage(
                model = ImageRequest.Builder( LocalContext.current )
                                .data( item.imageUrl )
                                .addHeader( name="User-Agent", value="MiCarrefour3.0" )
                                .crossfade( true )
                                .build(),
                contentDescription = item.imageDescription.ifEmpty { null },
                modifier = modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale =  ContentScale.Crop
            )
        }
    )
}
