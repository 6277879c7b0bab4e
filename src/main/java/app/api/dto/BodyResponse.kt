package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Body of a titled content block (TitledBody): the texts and the image an InfoCard shows.
 */
data class BodyResponse(
    @SerializedName("texts") val texts: List<String>?,
    @SerializedName("image") val image: String?
)
