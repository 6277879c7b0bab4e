/*
 * One policy entry that Gson reads from the JSON keys "id" and "value".
 */
package app.pet.model

import com.google.gson.annotations.SerializedName

data class Policy(
    @SerializedName("id")
    val id: String,
    @SerializedName("value")
    val value: String
)
