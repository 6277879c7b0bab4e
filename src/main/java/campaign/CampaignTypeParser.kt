package campaign

import androidx.compose.ui.graphics.Color
import app.config.Banner2
import color.parseHexLong

/** Turns the welcome config's campaign into the card to show: image, text or both; none when it has neither. */
object CampaignTypeParser {
    fun parse(campaign: Banner2.Campaign?): CampaignType? {
        val image = campaign?.image?.takeIf { it.isNotBlank() }
        val text = campaign?.text?.takeIf { it.isNotBlank() }
        val textColor = campaign?.contentColor.parseHexLong()?.let { Color(it) } ?: Color.Black
        return when {
            image != null && text != null -> CampaignType.ImageWithText(image, text, textColor)
            image != null -> CampaignType.ImageOnly(image)
            text != null -> CampaignType.TextOnly(text, textColor)
            else -> null
        }
    }
}
