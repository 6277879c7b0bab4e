/*
 * Holds a Gson-parsed title and featured home promotions, each null when absent and read-only
 * outside the class.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class GenericAdvantageResponse {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("destacadoshome")
    var featuredHome: List<GenericPromotionsAdvantages>? = null
        private set
}
