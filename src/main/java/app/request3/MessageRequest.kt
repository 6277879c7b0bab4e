/*
 * Top-level message body: a required payload nesting content and type, plus optional version and
 * params objects.
 */
package app.request3

import com.google.gson.annotations.SerializedName

data class MessageRequest(

    @SerializedName("payload")
    val payload: MessagePayloadRequest,

    @SerializedName("version")
    val version: String?,

    @SerializedName("params")
    val params: MessageParamsRequest?,
)
