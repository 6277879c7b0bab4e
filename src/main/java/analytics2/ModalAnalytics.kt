/*
 * Turns a campaign name into modal view and close analytics events. It sends them through
 * AnalyticsTracker as an event name plus a JSON string of the parameters. Both events carry a
 * single modal_name built by normalizeCampaignName. The build methods are public, so an event can
 * be created without being sent.
 */
package analytics2

import org.json.JSONObject
import java.text.Normalizer
import java.util.Locale

object ModalAnalytics {

    private fun sendEvent(event: PromotionCouponAnalyticsEvent) {
        AnalyticsTracker.logEvent(event.name, JSONObject(event.params).toString())
    }

    fun buildModalViewEvent(campaignName: String?): PromotionCouponAnalyticsEvent {
        return PromotionCouponAnalyticsEvent(
            name = "modal_view",
            params = mapOf("modal_name" to normalizeCampaignName(campaignName))
        )
    }

    fun buildModalCloseEvent(campaignName: String?): PromotionCouponAnalyticsEvent {
        return PromotionCouponAnalyticsEvent(
            name = "modal_close",
            params = mapOf("modal_name" to normalizeCampaignName(campaignName))
        )
    }

    private fun normalizeCampaignName(campaignName: String?): String {
        // Example: " Día de Verano! " is trimmed, loses the accent, is lowercased, has its space
        // turned into a hyphen and drops "!", giving "dia-de-verano".
        val cleaned = Normalizer.normalize(campaignName?.trim().orEmpty(), Normalizer.Form.NFD)
            .replace("\\p{M}+".toRegex(), "")
            .lowercase(Locale.ROOT)
            .replace("\\s+".toRegex(), "-")
            .replace("[^a-z0-9_-]".toRegex(), "")
            .trim('-', '_')
        // Null, blank or all-symbol input falls back to "brands_wheel".
        return cleaned.ifBlank { "brands_wheel" }
    }

    fun trackModalView(campaignName: String?) {
        sendEvent(buildModalViewEvent(campaignName))
    }

    fun trackModalClose(campaignName: String?) {
        sendEvent(buildModalCloseEvent(campaignName))
    }
}
