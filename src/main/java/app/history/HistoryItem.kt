package app.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme3.bodyStyle
import app.theme3.gold
import app.theme3.steel
import coil.compose.AsyncImage

/** One row of a wellness content list: the item's picture, its title and a detail line; the row takes the click. */
@Composable
fun historyItem(
    title: String,
    detailText: String,
    image: String,
    imageModifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = imageModifier.size(96.dp, 64.dp).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.padding(end = 16.dp)) {
            // bodyStyle's line height (15sp) is under its font size (22sp): two-line titles overlapped.
            Text(text = title, style = bodyStyle(), color = gold, lineHeight = 26.sp)
            Text(text = detailText, style = bodyStyle(), color = steel, lineHeight = 26.sp)
        }
    }
}

/** A recipe row: picture, name and duration take the click; the logo at the end (the favourite mark) has its own. */
@Composable
fun historyItem(
    name: String,
    duration: String,
    imageUrl: String,
    logoResId: Int,
    onLogoClick: () -> Unit,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Row(modifier = Modifier.weight(1f)) {
            historyItem(title = name, detailText = duration, image = imageUrl, imageModifier = modifier, onClick = onItemClick)
        }
        IconButton(onClick = onLogoClick) {
            Image(painter = painterResource(logoResId), contentDescription = null)
        }
    }
}
