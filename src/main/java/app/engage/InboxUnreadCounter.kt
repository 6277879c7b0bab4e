package app.engage

import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager

class InboxUnreadCounter(
    private val requestInboxManager: (((InboxMessageManager) -> Unit)) -> Unit = { onReady ->
        MarketingCloudSdk.requestSdk { requestInboxManagerWithCallback(onReady, it) }
    },
    private val fallbackUnreadMessagesCount: () -> Int = { 0 }
) {

    fun fetchUnreadCount(onResult: (Int) -> Unit) {
        runCatching {
            requestInboxManager { inboxMessageManager ->
                onInboxReady(onResult, inboxMessageManager)
            }
        }.onFailure {
            onResult(0)
        }
    }

    private fun onInboxReady(onResult: (Int) -> Unit, inboxMessageManager: InboxMessageManager) {
        onResult(countUnreadMessages(inboxMessageManager))
        runCatching {
            inboxMessageManager.refreshInbox { onInboxRefreshed(onResult, inboxMessageManager, it) }
        }
    }

    private fun onInboxRefreshed(
        onResult: (Int) -> Unit,
        inboxMessageManager: InboxMessageManager,
        isUpdated: Boolean
    ) {
        onResult(countUnreadMessages(inboxMessageManager))
    }

    private fun countUnreadMessages(inboxMessageManager: InboxMessageManager): Int {
        return runCatching { inboxMessageManager.unreadMessageCount }
            .getOrDefault(0)
            .takeIf { it > 0 }
            ?: runCatching { fallbackUnreadMessagesCount() }.getOrDefault(0)
    }

    companion object {
        private fun requestInboxManagerWithCallback(
            onReady: (InboxMessageManager) -> Unit,
            marketingSdk: MarketingCloudSdk
        ) {
            onReady(marketingSdk.inboxMessageManager)
        }
    }
}
