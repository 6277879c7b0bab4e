/*
 * Screen policy data from JSON: a url plus blocker and showScreen flags, each null when absent.
 */
package app.consent2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScreenPolicies(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("blocker") val blocker: Boolean? = null,
    @Expose @SerializedName("showScreen") val showScreen: Boolean? = null
)
