/*
 * Holds one onboarding entry read from JSON by Gson, with its typed body nested in
 * OnBoardingBodyApiResponse.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class OnBoardingItemApiResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("order") val order: Int,
    @SerializedName("typeContent") val typeContent: String,
    @SerializedName("body") val body: OnBoardingBodyApiResponse
)
