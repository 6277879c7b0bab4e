/*
 * Describes one preference inside a consent section as Gson reads it from JSON, with its
 * dependencies typed as ConsentPreference items.
 */
package app.consent2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * shouldBeVisibleUI has no Expose or SerializedName. Because every parameter has a default, a
 * no-argument constructor exists, so the field keeps true unless the JSON has a key with that
 * exact name.
 */
class ConsentPreferenceDetail(
    @Expose @SerializedName("section") val section: String? = null,
    @Expose @SerializedName("sectionName") val sectionName: String? = null,
    @Expose @SerializedName("preferenceName") val preferenceName: String? = null,
    @Expose @SerializedName("value") val value: Boolean? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("order") val order: Int? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("dependencies") val dependencies: List<ConsentPreference>? = null,
    @Expose @SerializedName("description") val description: String? = null,
    @Expose @SerializedName("textRef") val textRef: String? = null,
    @Expose @SerializedName("ref") val ref: String? = null,
    val shouldBeVisibleUI: Boolean = true
)
