/*
 * Groups the optional banners for the home, shop and myclub sections, each read as a BannerData or
 * null.
 */
package com.vellarix.crfmobile.model.topbanner

import com.google.gson.annotations.SerializedName

data class TopBannerData(

    @SerializedName("home")
    val home: BannerData? = null,

    @SerializedName("shop")
    val shop: BannerData? = null,

    @SerializedName("myclub")
    val myclub: BannerData? = null
)
