package offer

import app.annotations.meta.c

/**
 * Wraps the banner under the "data" key, which must be present and non-null.
 */
data class OfferWrapper(
    @c("data")
    val data: OfferBanner
)
