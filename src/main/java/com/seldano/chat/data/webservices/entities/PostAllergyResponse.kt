package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PostAllergyResponse(

    @field:SerializedName("data")
    val data: ExternalAllergy

)
