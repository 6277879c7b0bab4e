// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud

class InitializationStatus internal constructor(
    private val status: Status,
    private val locationsError: Boolean,
    private val playServicesStatus: Int,
    private val messagingPermissionError: Boolean
) {
    enum class Status { SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED }

    fun interface InitializationListener {
        fun complete(status: InitializationStatus)
    }

    fun status(): Status = status
    fun locationsError(): Boolean = locationsError
    fun playServicesStatus(): Int = playServicesStatus
    fun messagingPermissionError(): Boolean = messagingPermissionError
}
