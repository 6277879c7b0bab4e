/*
 * Immutable welcome-screen state. Until it is replaced, the defaults give no campaign, a TopRight
 * image, a fixed fallback banner config, and both sendEvent and isLoaded set to false.
 */
package app.welcome

import app.config.Banner2
import campaign.CampaignType

data class WelcomeUiState(
        val campaign: CampaignType? = null,
        val imagePosition: ImagePosition = ImagePosition.TopRight,
        val config: Banner2 =
                Banner2(
                        "#8CC9E2",
                        Banner2.BannerImage("", "topRight"),
                        Banner2.Campaign("", "Al crear tu cuenta\nen Programa Ventaja", "#E20613"),
                ),
        val sendEvent: Boolean = false,
        val isLoaded: Boolean = false,
)
