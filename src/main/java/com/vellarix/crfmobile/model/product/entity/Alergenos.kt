package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Holds the allergen text under the key "contiene"; it starts empty, not null.
 */
class Alergenos:Serializable {
    @a_2
    @SerializedName("contiene")
    var contiene: String? = ""
}
