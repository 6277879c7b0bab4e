package banners

import app.api.dto.GamificationWorld
import com.vellarix.crfmobile.model.club.BannerItem

/**
 * Maps a GamificationWorld to a BannerItem for display.
 * If any field required by BannerItem is missing, the banner must not be shown.
 * No default values are used; instead, this method returns null when data is incomplete.
 *
 * @return A [BannerItem] with the image URL and the full redirection URL
 *         (url + token), or null if required fields are missing.
 */
internal fun GamificationWorld.toBannerItem(): BannerItem? {
    val imageValue = image
    val urlValue = url
    val tokenValue = token
    // A blank value counts as missing, the same as null.
    return if (imageValue.isNullOrBlank() || urlValue.isNullOrBlank() || tokenValue.isNullOrBlank()) {
        null
    } else {
        // The token is appended directly with no separator, so url must already end where the
        // token should go, for example "…?t=" + "abc".
        val fullRedirectUrl = urlValue + tokenValue
        BannerItem(imageValue, fullRedirectUrl, urlValue)
    }
}
