/*
 * One text and price pair, both typed as non-null strings and read from the keys of the same name.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class InfoPrice(
    @SerializedName("text") val text: String,
    @SerializedName("price") val price: String
)
