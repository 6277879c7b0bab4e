package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Mensaje de Cupón Catchment
 * (amount, showMessage, textMessage)
 */
class CouponMessage {
    /**
     * Kept as a string, so any numeric use needs parsing by the caller.
     */
    @SerializedName("amount")
    val amount: String? = null

    @SerializedName("showMessage")
    val showMessage: Boolean? = null

    @SerializedName("textMessage")
    val textMessage: String? = null
}
