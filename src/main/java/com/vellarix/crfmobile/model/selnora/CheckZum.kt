/*
 * A Gson-mapped model read from the JSON keys in its annotations; absent keys keep the constructor
 * defaults.
 */
package com.vellarix.crfmobile.model.selnora

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "givenSelnoRa" differs in case from the property name.
 */
data class CheckZum(@SerializedName("givenSelnoRa") val givenSelnora : GivenSelnora? = null,
                    @SerializedName("minAmount") val minAmount : Int ?=0,
                    @SerializedName("maxAgoraAmount") var maxAgoraAmount : Double? = null,
                    @SerializedName("receivedChequeZums") val receivedChequeZums : MutableList<GivenSelnora> = mutableListOf())
