// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.messages.inbox

/** The inbox as received on this device (messages delivered by push with an inbox flag). */
class InboxMessageManager(private val enabled: Boolean) {

    fun interface InboxRefreshListener {
        fun onRefreshComplete(successful: Boolean)
    }

    private val all = mutableListOf<InboxMessage>()

    @Synchronized
    fun add(message: InboxMessage) {
        if (enabled) all.add(message)
    }

    val messages: List<InboxMessage>
        @Synchronized get() = all.filter { !it.deleted }

    val messageCount: Int
        get() = messages.size

    val unreadMessageCount: Int
        @Synchronized get() = all.count { !it.deleted && !it.read }

    @Synchronized
    fun setMessageRead(message: InboxMessage) {
        message.read = true
    }

    @Synchronized
    fun deleteMessage(message: InboxMessage) {
        message.deleted = true
    }

    /** Nothing to fetch beyond what pushes delivered: reports whether the inbox is on. */
    fun refreshInbox(listener: InboxRefreshListener?) {
        listener?.onRefreshComplete(enabled)
    }
}
