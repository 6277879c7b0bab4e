package com.seldano.chat.data.webservices.entities

import `$`.k28
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GetReferralsResponse(
	@SerializedName("data")
	val data : List<ExternalReferral>
) : k28
