package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * One training of a playlist, as the content service sends it; the image reads the "img" key like
 * the other content items.
 */
data class PlayListItem(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("img")
    val image: String,

    @SerializedName("body")
    val body: TrainingBodyApiResponse? = null,

    @SerializedName("tags")
    val tags: Tags? = null,
) {
    data class Tags(
        @SerializedName("items")
        val items: List<String>? = null,
    )
}
