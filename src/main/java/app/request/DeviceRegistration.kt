/*
 * Pairs a client id with its DeviceInfo to form a device registration body.
 */
package app.request

import com.google.gson.annotations.SerializedName

class DeviceRegistration(@SerializedName("clientId") private val clientId: String,
                         @SerializedName("device") private val device: DeviceInfo) {
}
