/*
 * Gson model carrying one document url, null when the key is absent.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class DocumentLink(
    @SerializedName("url") val url: String? = null
)
