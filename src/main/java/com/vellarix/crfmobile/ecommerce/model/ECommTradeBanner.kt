/*
 * Holds two normalized name strings read from JSON under the same keys, both nullable.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

class ECommTradeBanner(
    @SerializedName("normalized_category_name")
    val normalized_category_name: String?,
    @SerializedName("normalized_l1_name")
    val normalized_l1_name: String?
){
}
