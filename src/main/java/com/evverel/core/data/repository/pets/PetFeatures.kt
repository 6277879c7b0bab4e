/*
 * Holds one named pet feature with its list of values, parsed from JSON and Parcelable.
 */
package com.evverel.core.data.repository.pets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetFeatures(
    @SerializedName("featureName") val featureName: String,
    @SerializedName("featureValues") val featureValues: List<String>
) : Parcelable
