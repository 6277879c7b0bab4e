/*
 * Groups consent preference details under one named section with an icon; the JSON key
 * listNewPreferenceData fills listnewpreferences.
 */
package app.consent2

import com.google.gson.annotations.SerializedName

data class ConsentPreferences(
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("section") val section: String? = null,
    @SerializedName("listNewPreferenceData") val listnewpreferences: List<ConsentPreferenceDetail>? = null
)
