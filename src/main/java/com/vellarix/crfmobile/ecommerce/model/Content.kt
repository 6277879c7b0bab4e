/*
 * Holds one title and value pair read from JSON, both defaulting empty.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Content(

    @SerializedName("title")
    val title: String? = "",

    @SerializedName("value")
    val value: String? = ""

)
