package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PostDiseaseResponse(

    @field:SerializedName("item")
    val item: ExternalDisease

)
