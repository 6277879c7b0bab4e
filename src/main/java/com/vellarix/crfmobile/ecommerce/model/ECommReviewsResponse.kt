/*
 * Carries a list of reviews together with their rating summary; either may be null.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommReviewsResponse(
    @SerializedName("reviews")
    var reviews: List<Reviews>?,
    @SerializedName("reviews_rating")
    var reviewsRating: ReviewRating?
) {
}
