package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as ps8

@Keep
internal data class PostDiseaseResponse(

    @field:ps8("item")
    val item: ExternalDisease

)
