/*
 * Payment reply read by Gson, where the3DsHTML maps the "3ds_html" key and success defaults to
 * false.
 */
package com.vellarix.crfmobile.model.creditcardpayment

import com.google.gson.annotations.SerializedName

data class PaymentResponse(
    @SerializedName("3ds_html")
    val the3DsHTML:String?=null,
    @SerializedName("success")
    val success:Boolean=false,
    @SerializedName("error_code")
    val errorCode:String?=null
)
