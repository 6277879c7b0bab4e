/*
 * Holds network ssid, password and security strings from JSON; each is lateinit and throws if read
 * while unset.
 */
package com.vellarix.crfmobile.model.config

import com.google.gson.annotations.SerializedName

class CarrefourWifi {
    @SerializedName("ssid")
    lateinit var ssid:String

    @SerializedName("pass")
    lateinit var pass:String

    @SerializedName("security")
    lateinit var security:String
}
