package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * Model for one banner; the view type is worked out from which content fields are filled.
 */
class BannerViews {
    @c("viewId")
    val viewId: String? = null
    @c("title")
    val title: String? = null
    @c("subhead")
    val subhead: String? = null
    @c("text")
    val text: String? = null
    @c("imageUrl")
    val imageUrl: String? = null
    @c("resolution")
    val resolution: String? = null
    @c("headline")
    val headline: String? = null
    @c("carouselImagesUrl")
    val carouselImagesUrl: List<String>? = null
    @c("carouselActions")
    val carouselActions: List<CtaContent>? = null
    @c("ctas")
    val ctas: ArrayList<CtaContent>? = null
    @c("htmlCode")
    val htmlCode: String? = null
    @c("webUrl")
    val webUrl: String? = null
    @c("data")
    val data: HashMap<String, String>? = null
    /**
     * Checked in priority order, so a banner that has both carousel images and an imageUrl is
     * shown as VIEWPAGER.
     */
    fun getViewType(): VIEWTYPE {
        if (carouselImagesUrl != null && carouselImagesUrl.isNotEmpty()) {
            return VIEWTYPE.VIEWPAGER
        } else if (imageUrl != null && imageUrl.isNotEmpty()) {
            return VIEWTYPE.IMAGEBANNER
        } else if (webUrl != null && webUrl.isNotEmpty()) {
            return VIEWTYPE.WEBVIEW
        } else if (htmlCode != null && htmlCode.isNotEmpty()) {
            return VIEWTYPE.HTMLEMBEDDED
        }
        // Returned when every content field is null or empty.
        return VIEWTYPE.NONE
    }

    enum class VIEWTYPE {
        IMAGEBANNER, VIEWPAGER, WEBVIEW, HTMLEMBEDDED, NONE
    }
}
