/*
 * Status reply with a nullable code string and a nullable message.
 */
package app.response

import com.google.gson.annotations.SerializedName

class StatusResponse(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("message")
    val message: String? = null
)
