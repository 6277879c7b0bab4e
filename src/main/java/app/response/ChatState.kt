/*
 * Gson state snapshot holding a transaction id, the next RecoveryStep, the offered channels and
 * the selected channel.
 */
package app.response

import com.google.gson.annotations.SerializedName
import session5.RecoveryStep

/**
 * The JSON key messageUser maps onto the property named message; channels starts empty but stays
 * nullable.
 */
class ChatState(

    @SerializedName("transactionId")
    val transactionId: String? = null,

    @SerializedName("next")
    val next: RecoveryStep? = null,

    @SerializedName("channels")
    val channels: List<ChannelMessage>? = emptyList(),

    @SerializedName("channelSelected")
    val channelSelected: ChannelMessage? = null,

    @SerializedName("messageUser")
    val message: String? = null,

)
