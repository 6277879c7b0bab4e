/*
 * Pairs a pet's client and pet ids with its petGUID and userGUID, plus optional code and message,
 * for JSON and parceling.
 */
package com.evverel.core.data.repository.pets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike PetPassData, userGUID and idPet may be null here.
 */
@Parcelize
data class PetPass(
    @SerializedName("clientId") val clientId: String,
    @SerializedName("idPet") val idPet: String?,
    @SerializedName("petGUID") val petGUID: String,
    @SerializedName("userGUID") val userGUID: String?,
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
) : Parcelable
