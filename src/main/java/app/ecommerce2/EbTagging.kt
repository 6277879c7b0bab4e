/*
 * Holds the add2cart and click tracking links from JSON; being Serializable lets it go through
 * Java serialization.
 */
package app.ecommerce2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EbTagging(
    @SerializedName("add2cart") val add2cartLink: String? = "",
    @SerializedName("click") val clickLink: String? = ""
) : Serializable
