/*
 * Describes a banner whose color, image and campaign are nullable, with the outer three fields
 * reassignable.
 */
package app.config

class Banner2(
    var containerColor: String? = null,
    var image: BannerImage? = null,
    var campaign: Campaign? = null
) {
    class BannerImage(val image: String?, val position: String?)
    class Campaign(
        val image: String?,
        val text: String?,
        val contentColor: String?,
    )
}
