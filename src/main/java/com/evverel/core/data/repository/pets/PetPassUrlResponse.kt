/*
 * Carries one nullable url, read by Gson from the JSON key "url".
 */
package com.evverel.core.data.repository.pets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetPassUrlResponse(
    @SerializedName("url")
    val url: String? = null,
) : Parcelable
