/*
 * Turns an offers response, whose entries form a flat string-to-string map, into a list of
 * FinancialBanner objects. Each known key prefix found in the map yields exactly one banner of the
 * matching BannerType, built from fixed keys under that prefix. Banners are appended in a fixed
 * order (BRYAN, DONCIC, PIPPEN, BIRD, JACKSON, then BANNER). A null response or null entries gives
 * an empty list.
 */
package app.mapper2

import app.banking.model.OffersResponse
import app.card2.BannerType
import app.card2.FinancialBanner

object PromoMapper {

    /**
     * The whole list is rebuilt from the map on every call, so nothing carries over from one call
     * to the next.
     */
    fun toPromotions(response: OffersResponse?): List<FinancialBanner> {
        val result = mutableListOf<FinancialBanner>()
        
        response?.entries?.let { entries ->
            if (entries.filterKeys { it.startsWith("expbry") }.isNotEmpty()) {
                result.add(
                    FinancialBanner(
                        type = BannerType.BRYAN,
                        image = "https://storage.googleapis.com/ssff-img-dev/${entries["expbry_img"]}",
                        title = entries["expbry_title"].orEmpty(),
                        subtitle = entries["expbry_subtitle"].orEmpty(),
                        body = buildString {
                            // The body is text1, then one bullet per list item, then text2, with
                            // empty parts skipped. For text1 "A", list "x|y" and text2 "B", the
                            // result is "A\n\n• x\n\n• y\n\n B".
                            entries["expbry_text1"]?.takeIf { it.isNotEmpty() }
                                ?.let { append("$it\n\n") }
                            val expbryList = entries["expbry_list"]
                            if (expbryList?.isNotEmpty() == true) {
                                // split keeps empty segments, so a value like "x||y" produces an
                                // empty bullet between x and y.
                                expbryList.split("|").forEach {
                                    append("• $it\n\n")
                                }
                            }

                            entries["expbry_text2"]?.takeIf { it.isNotEmpty() }
                                ?.let { append(" $it") }
                        },
                        buttons = listOf(entries["expbry_cta"].orEmpty()),
                        url = entries["expbry_routing"].orEmpty(),
                        numberOfViews = entries["expbry_shows"]?.toIntOrNull() ?: 0,
                        clicks = entries["expbry_clics"]?.toIntOrNull() ?: 0,
                    ),
                )
            }

            if (entries.filterKeys { it.startsWith("expdon") }.isNotEmpty()) {
                result.add(
                    FinancialBanner(
                        type = BannerType.DONCIC,
                        image = "https://storage.googleapis.com/ssff-img-dev/${entries["expdon_img"]}",
                        title = entries["expdon_title"].orEmpty(),
                        subtitle = entries["expdon_subtitle"].orEmpty(),
                        body = buildString {
                            // DONCIC joins its two texts with a single space and adds no bullets;
                            // when only text2 is present, the body starts with that space.
                            entries["expdon_text1"]?.takeIf { it.isNotEmpty() }?.let { append("$it") }
                            entries["expdon_text2"]?.takeIf { it.isNotEmpty() }?.let { append(" $it") }
                        },
                        buttons = listOf(entries["expdon_cta"].orEmpty()),
                        url = entries["expdon_routing"].orEmpty(),
                        numberOfViews = entries["expdon_shows"]?.toIntOrNull() ?: 0,
                        clicks = entries["expdon_clics"]?.toIntOrNull() ?: 0,
                    ),
                )
            }

            // PIPPEN always has an empty title and subtitle, takes its image from the icon key,
            // and uses the raw text value as its body.
            if (entries.filterKeys { it.startsWith("expippen") }.isNotEmpty()) {
                result.add(
                    FinancialBanner(
                        type = BannerType.PIPPEN,
                        image = "https://storage.googleapis.com/ssff-img-dev/${entries["expippen_icon"]}",
                        title = "",
                        subtitle = "",
                        body = entries["expippen_text"].orEmpty(),
                        buttons = listOf(entries["expippen_button"].orEmpty()),
                        url = entries["expippen_routing"].orEmpty(),
                        numberOfViews = entries["expippen_shows"]?.toIntOrNull() ?: 0,
                        clicks = entries["expippen_clics"]?.toIntOrNull() ?: 0,
                    ),
                )
            }

            // BIRD is the only banner with two buttons, and that list always has two entries, so a
            // missing cta2 shows up as an empty string instead of being dropped.
            if (entries.filterKeys { it.startsWith("expbird") }.isNotEmpty()) {
                result.add(
                    FinancialBanner(
                        type = BannerType.BIRD,
                        image = "https://storage.googleapis.com/ssff-img-dev/${entries["expbird_img"]}",
                        title = entries["expbird_title"].orEmpty(),
                        subtitle = entries["expbird_subtitle"].orEmpty(),
                        body = entries["expbird_text1"].orEmpty(),
                        buttons = listOf(
                            entries["expbird_cta1"].orEmpty(),
                            entries["expbird_cta2"].orEmpty(),
                        ),
                        url = entries["expbird_routing"].orEmpty(),
                        numberOfViews = entries["expbird_shows"]?.toIntOrNull() ?: 0,
                        clicks = entries["expbird_clics"]?.toIntOrNull() ?: 0,
                    ),
                )
            }

            // Like PIPPEN, JACKSON takes its image from an icon key, but it keeps a title and
            // leaves only the subtitle empty.
            if (entries.filterKeys { it.startsWith("expjack") }.isNotEmpty()) {
                result.add(
                    FinancialBanner(
                        type = BannerType.JACKSON,
                        image = "https://storage.googleapis.com/ssff-img-dev/${entries["expjack_icon"]}",
                        title = entries["expjack_title"].orEmpty(),
                        subtitle = "",
                        body = entries["expjack_text"].orEmpty(),
                        buttons = listOf(entries["expjack_cta"].orEmpty()),
                        url = entries["expjack_routing"].orEmpty(),
                        numberOfViews = entries["expjack_shows"]?.toIntOrNull() ?: 0,
                        clicks = entries["expjack_clics"]?.toIntOrNull() ?: 0,
                    ),
                )
            }

            // Only the keys ending in _1 are read, so at most one BANNER is produced whatever
            // numbered entries exist; its text goes into subtitle and the body stays empty.
            if (entries.filterKeys { it.startsWith("expbanner_amplis") }.isNotEmpty()) {
                result.add(
                    FinancialBanner(
                        type = BannerType.BANNER,
                        image = "https://storage.googleapis.com/ssff-img-dev/${entries["expbanner_amplis_img_1"]}",
                        title = entries["expbanner_amplis_title_1"].orEmpty(),
                        subtitle = entries["expbanner_amplis_text_1"].orEmpty(),
                        body = "",
                        buttons = listOf(entries["expbanner_amplis_cta_1"].orEmpty()),
                        url = entries["expbanner_amplis_routing_1"].orEmpty(),
                        numberOfViews = entries["expbanner_amplis_shows_1"]?.toIntOrNull() ?: 0,
                        clicks = entries["expbanner_amplis_clics_1"]?.toIntOrNull() ?: 0,
                    ),
                )
            }

        }

        // The list order follows the checks above and does not depend on the map's key order.
        return result

    }
}
