/*
 * Maps a pasatiempos content item from JSON: its body holds a list of cards, each with its own
 * body of text, head, image and target, and every field may stay null.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class PasatiemposContentResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("idCategory") val idCategory: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("img") val img: String?,
    @SerializedName("order") val order: Int?,
    @SerializedName("body") val body: Body?
) {
    data class Body(
        @SerializedName("cards") val cards: List<Card>?
    ) {
        data class Card(
            @SerializedName("id") val id: Int?,
            @SerializedName("idCategory") val idCategory: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("img") val img: Any?,
            @SerializedName("order") val order: Int?,
            @SerializedName("body") val body: Body?
        ) {
            data class Body(
                @SerializedName("text") val text: String?,
                @SerializedName("head") val head: String?,
                @SerializedName("img") val img: String?,
                @SerializedName("target") val target: String?
            )
        }
    }
}
