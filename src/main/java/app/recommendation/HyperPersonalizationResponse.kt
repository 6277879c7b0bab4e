/*
 * Gson model that wraps the recommended products read from hyperpersonalizationOut.
 */
package app.recommendation

import com.google.gson.annotations.SerializedName

class HyperPersonalizationResponse(
    
    @SerializedName("hyperpersonalizationOut")
    val products: List<Product2> = emptyList()
)
