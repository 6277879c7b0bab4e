/*
 * Serializable model pairing a screen id with its list of BannerViews. Both fields start non-null,
 * as an empty string and an empty list.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImagineryResponse: Serializable {
    @SerializedName("screenId") var screenId: String? = ""
    @SerializedName("views") var views: ArrayList<BannerViews>? = ArrayList()
}
