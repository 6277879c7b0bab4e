/*
 * Gson-mapped model that pairs a client identifier with one nested device record. The
 * four-argument constructor stores clientId and builds a Device from the same access, tokenId and
 * deviceId. Device reads hardware and OS details from android.os.Build and fixes os and version to
 * constants. The no-argument constructors leave every string empty and device null.
 */
package com.vellarix.crfmobile.model

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * Modelo con el identificador de cliente y los datos del dispositivo.
 */
class DeviceData {

    @SerializedName("clientId")
    var clientId = ""
    @SerializedName("device")
    var device: Device? = null

    open class Device {
        @SerializedName("access")
        var access = ""
        @SerializedName("deviceId")
        var deviceId = ""
        @SerializedName("deviceModel")
        var deviceModel = ""
        @SerializedName("deviceVersion")
        var deviceVersion = ""
        @SerializedName("os")
        var os = ""
        @SerializedName("osVersion")
        var osVersion = ""
        @SerializedName("tokenId")
        var tokenId: String = ""
        @SerializedName("version")
        var version = ""

        constructor()
        constructor(access: String, tokenId: String, deviceId: String) {
            this.os = "ANDROID"
            this.access = access
            // deviceModel holds the manufacturer and deviceVersion holds the model name, so the
            // JSON keys do not match the Build fields literally.
            this.deviceModel = Build.MANUFACTURER
            this.deviceVersion = Build.MODEL
            this.osVersion = Build.VERSION.RELEASE
            this.tokenId = tokenId
            this.deviceId = deviceId
            this.version = "6.0.0"
        }
    }

    constructor()
    /**
     * Arguments are positional strings, so swapping tokenId and deviceId would compile but send
     * them under the wrong keys.
     */
    constructor(access: String, clientId:String, tokenId: String, deviceId: String){
        this.clientId = clientId
        device = Device(access, tokenId, deviceId)
    }

}
