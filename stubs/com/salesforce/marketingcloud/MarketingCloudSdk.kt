// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.registration.RegistrationManager

class MarketingCloudSdk private constructor(context: Context, val config: MarketingCloudConfig) {

    fun interface WhenReadyListener {
        fun ready(sdk: MarketingCloudSdk)
    }

    private val app: Context = context.applicationContext ?: context
    val notificationManager = NotificationManager(app, config.notificationCustomizationOptions())
    val inboxMessageManager = InboxMessageManager(config.inboxEnabled())
    val pushMessageManager = PushMessageManager(app, notificationManager, inboxMessageManager)
    val registrationManager = RegistrationManager(app, config.applicationId())

    companion object {
        private var instance: MarketingCloudSdk? = null
        private val waiting = mutableListOf<WhenReadyListener>()

        /** Sets the SDK up once; listeners waiting in requestSdk are served when it is ready. */
        @JvmStatic
        fun init(context: Context, config: MarketingCloudConfig, listener: InitializationStatus.InitializationListener?) {
            val ready: List<WhenReadyListener>
            val sdk: MarketingCloudSdk
            synchronized(this) {
                sdk = instance ?: MarketingCloudSdk(context, config).also { instance = it }
                ready = waiting.toList()
                waiting.clear()
            }
            // This stub reports SUCCESS with no location, Play services or messaging-permission
            // error on every call, unlike the real SDK, whose initialization status can come back
            // degraded or FAILED.
            listener?.complete(InitializationStatus(InitializationStatus.Status.SUCCESS, false, 0, false))
            ready.forEach { it.ready(sdk) }
        }

        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) {
            val sdk = synchronized(this) { instance ?: run { waiting.add(listener); null } } ?: return
            listener.ready(sdk)
        }

        @JvmStatic
        fun isReady(): Boolean = synchronized(this) { instance != null }

        @JvmStatic
        fun getInstance(): MarketingCloudSdk =
            synchronized(this) { instance } ?: throw IllegalStateException("MarketingCloudSdk#init must be called first")
    }
}
