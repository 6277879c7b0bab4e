/*
 * Gson-mapped banner description whose content fields decide how it is shown. getViewType checks
 * them in a fixed priority: carousel images, then image, web address and HTML. It picks the first
 * that is non-null and non-empty, or NONE if none is.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class BannerViews {
    /**
     * Declared val with null defaults, so these get values only from Gson filling them
     * reflectively.
     */
    @SerializedName("viewId")
    val viewId: String? = null
    @SerializedName("title")
    val title: String? = null
    @SerializedName("subhead")
    val subhead: String? = null
    @SerializedName("text")
    val text: String? = null
    @SerializedName("imageUrl")
    val imageUrl: String? = null
    @SerializedName("resolution")
    val resolution: String? = null
    @SerializedName("headline")
    val headline: String? = null
    @SerializedName("carouselImagesUrl")
    val carouselImagesUrl: List<String>? = null
    @SerializedName("carouselActions")
    val carouselActions: List<CtaContent>? = null
    @SerializedName("ctas")
    val ctas: ArrayList<CtaContent>? = null
    @SerializedName("htmlCode")
    val htmlCode: String? = null
    @SerializedName("webUrl")
    val webUrl: String? = null
    @SerializedName("data")
    val data: HashMap<String, String>? = null
    /**
     * Order matters: a banner with both imageUrl and webUrl set is IMAGEBANNER. An empty carousel
     * list falls through to the image check.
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
        return VIEWTYPE.NONE
    }

    enum class VIEWTYPE {
        IMAGEBANNER, VIEWPAGER, WEBVIEW, HTMLEMBEDDED, NONE
    }
}
