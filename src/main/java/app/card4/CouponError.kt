package app.card4

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every field may be absent, so a partial error payload still maps.
 */
data class CouponError(
    @field:Alias("code")
    val code: String? = null,

    @field:Alias("message")
    val message: String? = null,

    @field:Alias("type")
    val type: String? = null
)
