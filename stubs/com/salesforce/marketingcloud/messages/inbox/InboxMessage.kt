// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.messages.inbox

import java.util.Date

class InboxMessage(
    private val id: String?,
    private val subject: String?,
    private val url: String?,
    private val startDateUtc: Date,
    private val customKeys: Map<String, String>
) {
    internal var read = false
    internal var deleted = false

    fun id(): String? = id
    fun subject(): String? = subject
    fun url(): String = url.orEmpty()
    fun startDateUtc(): Date = startDateUtc
    fun customKeys(): Map<String, String> = customKeys
    fun read(): Boolean = read
    fun deleted(): Boolean = deleted
}
