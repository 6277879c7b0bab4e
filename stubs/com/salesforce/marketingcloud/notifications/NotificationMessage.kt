// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.notifications

class NotificationMessage(
    private val id: String?,
    private val title: String?,
    private val alert: String?,
    private val url: String?,
    private val customKeys: Map<String, String>
) {
    fun id(): String? = id
    fun title(): String? = title
    fun alert(): String? = alert
    fun url(): String? = url
    fun customKeys(): Map<String, String> = customKeys
}
