/*
 * Models one pet record for JSON through Gson, each property bound to the key named in its
 * @SerializedName, and as a Parcelable so Android components can pass it whole. The optional
 * petPass field nests a PetPassData, and features holds a list of PetFeatures entries.
 */
package com.evverel.core.data.repository.pets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Kotlin callers may omit the defaulted arguments; the two pass flags then become false and
 * petPassUrl, petPass, code and message become null, while idPet, typeName and image must still be
 * given explicitly, even as null.
 */
@Parcelize
data class PetData(
    @SerializedName("birthDate") val birthDate: String,
    @SerializedName("chipCode") val chipCode: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("idPet") val idPet: String?,
    @SerializedName("idType") val idType: String,
    @SerializedName("typeName") val typeName: String?,
    @SerializedName("insurance") val insurance: Boolean,
    @SerializedName("name") val name: String,
    @SerializedName("petPassIntegrated") val petPassIntegrated: Boolean? = false,
    @SerializedName("sterilized") val sterilized: String,
    @SerializedName("acceptedPetPolicies") val acceptedPetPolicies: Boolean? = false,
    @SerializedName("petPassUrl") val petPassUrl: String? = null,
    @SerializedName("image") val image: String?,
    @SerializedName("petPass") val petPass: PetPassData? = null,
    @SerializedName("features") val features: List<PetFeatures>,
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null
) : Parcelable
