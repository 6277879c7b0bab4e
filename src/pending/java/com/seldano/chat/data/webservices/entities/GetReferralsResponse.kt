package com.seldano.chat.data.webservices.entities

import `$`.k28
import com.google.gson.annotations.SerializedName as ps8
import androidx.annotation.Keep

@Keep
data class GetReferralsResponse(
	@ps8("data")
	val data : List<ExternalReferral>
) : k28
