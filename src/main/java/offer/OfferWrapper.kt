package offer

import com.google.gson.annotations.SerializedName as c

/**
 * Wraps the banner under the "data" key, which must be present and non-null.
 */
data class OfferWrapper(
    @c("data")
    val data: OfferBanner
)
