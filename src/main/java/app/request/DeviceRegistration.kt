package app.request

import com.google.gson.annotations.SerializedName as c

/**
 * Pairs a client id with a nested DeviceInfo object under "device".
 */
class DeviceRegistration(@c("clientId") private val clientId: String,
                         @c("device") private val device: DeviceInfo) {
}
