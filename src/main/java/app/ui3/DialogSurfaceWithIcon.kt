/*
 * Builds a centred, scrollable dialog body from top to bottom: decorative icon, optional title,
 * subtitle, description, then the buttons that ButtonList lays out.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The dialog body with an icon on top: icon, title (left out when null), subtitle, description,
 * then the buttons stacked as [ButtonList] lays them out; centred, 24dp apart, scrolling when
 * taller than the screen.
 */
@Composable
fun DialogSurface(
    title: String?,
    subtitle: String,
    description: String,
    buttons: List<ButtonProperties>,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // verticalScroll comes before padding, so contentPadding sits inside the scrolling content and
    // scrolls with it rather than staying fixed at the edges.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, so accessibility services treat it as decorative.
        Image(painter = painterResource(id = icon), contentDescription = null)
        // A null title is not composed at all, so no extra 24dp gap is left where it would have
        // been.
        title?.let { Title(title = it) }
        // Subtitle (18sp) and description (16sp) are centred so that wrapped lines stay balanced.
        Text(text = subtitle, fontSize = 18.sp, textAlign = TextAlign.Center)
        Text(text = description, fontSize = 16.sp, textAlign = TextAlign.Center)
        // The buttons come last and scroll with the text, so a long description can push them
        // below the fold.
        ButtonList(buttonProperties = buttons)
    }
}
