package app.pet.model

import com.google.gson.annotations.SerializedName

/**
 * One pet type of the attributes schema (md-pets-v1): the features its form offers, which of them
 * are enabled, and for each feature whether it is mandatory and the values it accepts.
 */
data class PetAttribute(
    @SerializedName("type") val type: String,
    @SerializedName("enabledFields") val enabledFields: List<String> = emptyList(),
    @SerializedName("attributes") val attributes: List<Attribute> = emptyList(),
) {
    data class Attribute(
        @SerializedName("key") val key: String,
        @SerializedName("isMandatory") val isMandatory: Boolean = false,
        @SerializedName("values") val values: List<String> = emptyList(),
    )
}
