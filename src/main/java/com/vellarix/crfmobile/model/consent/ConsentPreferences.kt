/*
 * Describes one consent section by name, icon and section key, with its preference entries under
 * listNewPreferenceData; every field is nullable.
 */
package com.vellarix.crfmobile.model.consent

import com.google.gson.annotations.SerializedName

data class ConsentPreferences(
    @SerializedName("name") var name: String?,
    @SerializedName("icon") var icon: String?,
    @SerializedName("section") var section: String?,
    @SerializedName("listNewPreferenceData") var listnewpreferences: List<ListNewPreferenceDatum>?,
)
