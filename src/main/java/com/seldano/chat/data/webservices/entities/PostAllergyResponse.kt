package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as ps8

@Keep
internal data class PostAllergyResponse(

    @field:ps8("data")
    val data: ExternalAllergy

)
