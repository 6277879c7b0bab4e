/*
 * Builds a full-height, vertically scrolling error dialog body: DialogSurface stacks a header, an
 * error image, a title, a subtitle with highlighted phrases and a vertical list of buttons, spaced
 * 32dp apart and centered horizontally. The smaller composables each render one of these pieces,
 * and DialogSurface calls them in that fixed order. ButtonList hands the button descriptions to
 * ButtonGroup with no padding and transparent background and divider colors.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppTypography
import resources.DrawableRes2
import resources.StringRes2

@Composable
fun ButtonList(buttonProperties: List<ButtonProperties>)  {
    // Zero padding and transparent colors leave spacing and background to the enclosing Column and
    // Surface.
    ButtonGroup(
        buttonProperties = buttonProperties,
        orientation = Orientation2.VERTICAL,
        values = PaddingValues(0.dp),
        backgroundColor = Color.Transparent,
        dividerColor = Color.Transparent,
    )
}

/**
 * The title and subtitle defaults are read from string resources during composition, since
 * stringResource is itself composable.
 */
@Composable
fun DialogSurface(
    header: String,
    modifier: Modifier = Modifier,
    title: String = stringResource(id = StringRes2.defaultTitle),
    subtitle: String = stringResource(id = StringRes2.defaultSubtitle),
    buttonProperties: List<ButtonProperties>,
    subtitleItemsBold: List<String> =
        listOf("volver a intentarlo", "Atención al Cliente", "hipermercado"),
    @DrawableRes errorImage: Int = DrawableRes2.defaultErrorImage,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // The caller's modifier comes first, then fillMaxHeight and verticalScroll, so content taller
    // than the available height scrolls instead of being clipped.
    Surface(
        modifier = modifier.then(
            Modifier
                .fillMaxHeight()
                .verticalScroll(scrollState)
        )
    ) {
       // contentPadding sits inside the scrolling area, so the padding scrolls along with the
       // content.
       Column(
           modifier = Modifier.padding(contentPadding),
           verticalArrangement = Arrangement.spacedBy(32.dp),
           horizontalAlignment = Alignment.CenterHorizontally) {
           Header(header = header)
           ErrorImage(errorImage = errorImage)
           Title(title = title)
           Subtitle(subtitle = subtitle, subtitleItemsBold = subtitleItemsBold)
           ButtonList(buttonProperties = buttonProperties)
       }

    }
}

@Composable
private fun ErrorImage(@DrawableRes errorImage: Int) {
    Image(
        painter = painterResource(
            id = errorImage
        ),
        contentDescription = "error generic",
    )
}

@Composable
fun Subtitle(subtitle: String, subtitleItemsBold: List<String>) {
    // The full subtitle and the phrases to emphasize are passed together, with the text centered
    // like the title.
    BoldText(
        text = subtitle,
        boldText = subtitleItemsBold,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun Title(title: String) {
    Text(
        text = title,
        fontSize = 29.sp,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun Header(header: String) {
    // The explicit 23sp overrides the h6 font size, while the rest of the h6 style still applies.
    Text(
        text = header,
        fontSize = 23.sp,
        textAlign = TextAlign.Center,
        style = AppTypography.typography.h6
    )
}
