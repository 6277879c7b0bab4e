/*
 * Carries a product's review summary, read by Gson from snake_case keys.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Either value may be null when its key is absent.
 */
data class ReviewRating(
    @SerializedName("approved_reviews")
    val approvedReviews: Int?,
    @SerializedName("average_rating")
    val averageRating: Float?
)
