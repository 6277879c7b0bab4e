/*
 * Gson model that pairs a title string with a nested BodyResponse read from the "body" key.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

class TitledBody(

    @SerializedName("title")
    var title: String,

    @SerializedName("body")
    var body: BodyResponse
)
