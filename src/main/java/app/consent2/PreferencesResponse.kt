/*
 * Top-level reply: JSON key "preferences" fills listnewpreferences, alongside optional screen
 * policies.
 */
package app.consent2

import com.google.gson.annotations.SerializedName

data class PreferencesResponse(
    @SerializedName("preferences") val listnewpreferences: List<ConsentPreferences>? = null,
    @SerializedName("screenPolicies") val screenPolicies: ScreenPolicies? = null,
)
