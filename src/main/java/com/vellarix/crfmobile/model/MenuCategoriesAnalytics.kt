/*
 * Gson fills these analytics strings from JSON keys that contain hyphens, which Kotlin names
 * cannot hold, so each @SerializedName gives the exact key.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class MenuCategoriesAnalytics {

    @SerializedName("title")
    var title: String = ""

    /**
     * Only dataBu is declared nullable, so a JSON null for this key fits its type; all fields
     * start as empty strings.
     */
    @SerializedName("data-bu")
    var dataBu: String? = ""

    @SerializedName("data-type")
    var dataType: String = ""

    @SerializedName("data-creativity")
    var dataCreativity: String = ""

    @SerializedName("data-promo")
    var dataPromo: String = ""

    @SerializedName("data-position")
    var dataPosition: String = ""

    @SerializedName("data-productid")
    var dataProductid: String = ""

    @SerializedName("data-productname")
    var dataProductname: String = ""

    @SerializedName("data-productcategory")
    var dataProductcategory: String = ""

    @SerializedName("data-section")
    var dataSection: String = ""

}
