/*
 * Holds the product details returned for a scanned code, with flag methods that tell callers which
 * optional parts are present.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.product.entity.InfoAlimentaria
import java.io.Serializable

class ProductScannedResponse() : Serializable {
    @SerializedName("longDescription")
    var longDescription: String? = null
    @SerializedName("shortDescription")
    var shortDescription: String? = null
    @SerializedName("urlImage")
    var urlImage: String? = null
    @SerializedName("price")
    var price: String? = null
    @SerializedName("promotion")
    var promotion: String? = null
    @SerializedName("eanProduct")
    var eanCode: String? = null
    @SerializedName("infoAlimentaria")
    var infoAlimentaria: InfoAlimentaria? = null
    @SerializedName("page")
    var page: String? = null
    @SerializedName("mallId")
    var mallId: String? = null

    /**
     * Returns true only when page is non-null and non-empty; isPrice applies the same rule to
     * price.
     */
    fun isFood():Boolean{
        return page?.isNotEmpty() ?: false
    }

    fun isInfoAlimentaria(): Boolean {
        return infoAlimentaria != null
    }

    fun isPrice(): Boolean {
        return price?.isNotEmpty() ?: false
    }

    /**
     * Fills only the short description, price and image. All other fields stay null, so isFood and
     * isInfoAlimentaria return false.
     */
    constructor(shortDescription: String, price: String, urlImage: String) : this() {
        this.shortDescription = shortDescription
        this.price = price
        this.urlImage = urlImage
    }
}
