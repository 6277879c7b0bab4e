/*
 * Holds the two non-null GUIDs that PetData nests under its petPass key, as a Parcelable.
 */
package com.evverel.core.data.repository.pets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetPassData(
    @SerializedName("petGUID") val petGUID: String,
    @SerializedName("userGUID") val userGUID: String
) : Parcelable
