package offer

import com.google.gson.annotations.SerializedName as c

/**
 * The c annotations give the serialized field names; only txtBtn may be null.
 */
data class OfferBanner(
    @c("imgUrl")
    val imgUrl: String,
    @c("txtBtn")
    val txtBtn: String?,
    @c("urlNav")
    val urlNav: String,
)
