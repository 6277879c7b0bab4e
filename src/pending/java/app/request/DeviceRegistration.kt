package app.request

import app.annotations.meta.c

/**
 * Pairs a client id with a nested DeviceInfo object under "device".
 */
class DeviceRegistration(@c("clientId") private val clientId: String,
                         @c("device") private val device: DeviceInfo) {
}
