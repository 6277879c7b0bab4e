/*
 * Renders a campaign card whose body depends on the CampaignType variant. CampaignContent clips a
 * full-width box to rounded corners and switches on the sealed type. It draws a full-width banner
 * image, an image-and-text row via ImageTextRow, or plain styled text. A blank image URL is
 * replaced by a bundled drawable, and each image uses that same drawable for placeholder, error
 * and fallback. Spacing and text styles come from AppTheme, and the preview wraps the card in
 * ProvideAppTheme.
 */
package campaign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ProvideAppTheme
import coil.compose.AsyncImage
import com.evverel.sfc.AppDrawables as DrawableRes

/**
 * Lays out a fixed-size image beside text that fills the remaining width, with a themed gap
 * between them; a blank imageUrl becomes the default image drawable, just as the banner branch
 * does with its own default.
 */
@Composable
private fun ImageTextRow(imageUrl: String, text: String, textColor: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing())
    ) {
        AsyncImage(
            model = imageUrl.takeIf { it.isNotBlank() } ?: DrawableRes.defaultImage,
            contentDescription = null,
            modifier = Modifier.size(AppTheme.spacing.imageSize()),
            placeholder = painterResource(DrawableRes.defaultImage),
            error = painterResource(DrawableRes.defaultImage),
            fallback = painterResource(DrawableRes.defaultImage),
            contentScale = ContentScale.Fit
        )
        // Text is capped at four lines and ends with an ellipsis, so long campaign copy cannot
        // make the row taller than that.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = AppTheme.typography.h4
        )
    }
}

@Composable
fun CampaignContent(
    campaignType: CampaignType,
    modifier: Modifier = Modifier
) {
    // The clip wraps the whole box, so every variant gets 12 dp rounded corners, including the
    // full-width banner image.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)), // Add rounded corners
        contentAlignment = Alignment.TopStart
    ) {
        when (campaignType) {
            is CampaignType.ImageOnly -> {
                // A blank imageUrl is swapped for the bundled default banner, so an empty string
                // never reaches AsyncImage as a model; the default banner also covers placeholder, error
                // and fallback.
                AsyncImage(
                    model = campaignType.imageUrl.takeIf { it.isNotBlank() }
                        ?: DrawableRes.defaultBanner,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = painterResource(DrawableRes.defaultBanner),
                    error = painterResource(DrawableRes.defaultBanner),
                    fallback = painterResource(DrawableRes.defaultBanner),
                    contentScale = ContentScale.FillWidth
                )
            }
            is CampaignType.ImageWithText -> {
                ImageTextRow(
                    imageUrl = campaignType.imageUrl,
                    text = campaignType.text,
                    textColor = campaignType.textColor
                )
            }
            is CampaignType.TextOnly -> {
                // Unlike the text in ImageTextRow, this text has no maxLines or overflow setting,
                // so long copy wraps to as many lines as it needs and uses the extended campaign
                // text style instead of h4.
                Text(
                    text = campaignType.text,
                    color = campaignType.textColor,
                    textAlign = TextAlign.Start,
                    style = AppTheme.extendedTypography.campaignTextStyle()
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CampaignPreview() {
    ProvideAppTheme {
        // ImageOnly() keeps its default empty imageUrl, so the preview shows the default-banner
        // path without loading anything from the network.
        CampaignContent(campaignType = CampaignType.ImageOnly())
    }
}
