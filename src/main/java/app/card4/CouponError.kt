/*
 * Carries an error's code, message and type; Gson fills each from the same-named JSON field, else
 * null.
 */
package app.card4

import com.google.gson.annotations.SerializedName

data class CouponError(
    @field:SerializedName("code")
    val code: String? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("type")
    val type: String? = null
)
