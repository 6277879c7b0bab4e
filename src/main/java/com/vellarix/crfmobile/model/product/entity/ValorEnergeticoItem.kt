/*
 * A value and its unit for one energy measure.
 */
package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ValorEnergeticoItem:Serializable {

    @Expose()
    @SerializedName("unidad")
    var unidad: String? = ""

    @Expose()
    @SerializedName("valor")
    var valor: String? = ""

    /**
     * True when both strings are non-null, even if either is empty.
     */
    fun isAllInfo(): Boolean {
        return this.valor != null && this.unidad != null
    }
}
