package campaign

import androidx.compose.ui.graphics.Color

/**
 * Represents the type of content to display in the campaign card
 */
sealed class CampaignType {
    /**
     * An empty imageUrl is the default and makes the view show a bundled default drawable.
     */
    data class ImageOnly(val imageUrl: String = "") : CampaignType()
    data class ImageWithText(
        val imageUrl: String = "",
        val text: String,
        val textColor: Color,
        ) : CampaignType()
    /**
     * Has no image and no default colour, so callers must supply both text and textColor.
     */
    data class TextOnly(val text: String, val textColor: Color) : CampaignType()

}
