/*
 * Lays out a padded, coloured card with an optional icon beside a bold title and any number of
 * subtitle lines, aligned to the top.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography

/**
 * The icon card with a title: the icon at the start, the title in bold and each subtitle line below
 * it (used by its caller, app.linkaccounts2.LinkAccountsScreen).
 */
@Composable
fun iconTextCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: List<String> = emptyList(),
    textStyle: TextStyle = AppTypography.bodyStyle(),
    @DrawableRes drawableIcon: Int? = null,
    drawableIconSize: Dp = 18.dp,
    itemSpacing: Dp = 8.dp,
    backgroundColor: Color = Color(0xFFE5EEF5),
) {
    // background comes before padding, so the colour also fills the 16dp padding. Top alignment
    // keeps the icon level with the title when the subtitles wrap.
    Row(
        modifier = modifier.background(backgroundColor).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Without an icon the text column starts right at the padding edge, and no itemSpacing gap
        // is added.
        drawableIcon?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(drawableIconSize)) }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Title and subtitles share textStyle. The title differs only by weight 600.
            Text(text = title, style = textStyle, fontWeight = FontWeight.W600)
            // Each string in subtitle is its own Text, 4dp apart. An empty list leaves the title
            // alone.
            subtitle.forEach { Text(text = it, style = textStyle) }
        }
    }
}
