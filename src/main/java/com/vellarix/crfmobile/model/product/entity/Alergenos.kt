/*
 * Wraps a product's allergen text, read from the JSON key contiene.
 */
package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Alergenos:Serializable {
    @Expose
    @SerializedName("contiene")
    var contiene: String? = ""
}
