// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig private constructor(private val b: Builder) {

    fun applicationId(): String = b.applicationId!!
    fun accessToken(): String = b.accessToken!!
    fun senderId(): String? = b.senderId
    fun marketingCloudServerUrl(): String? = b.serverUrl
    fun mid(): String? = b.mid
    fun inboxEnabled(): Boolean = b.inboxEnabled
    fun delayRegistrationUntilContactKeyIsSet(): Boolean = b.delayRegistration
    fun notificationCustomizationOptions(): NotificationCustomizationOptions? = b.notificationOptions

    class Builder {
        internal var applicationId: String? = null
        internal var accessToken: String? = null
        internal var senderId: String? = null
        internal var serverUrl: String? = null
        internal var mid: String? = null
        /**
         * Analytics, PI analytics, geofencing and the legacy PI identifier are stored here but no
         * getter returns them, so in this stub they change nothing, unlike the real SDK, whose
         * config reports these settings and acts on them.
         */
        internal var analyticsEnabled = false
        internal var piAnalyticsEnabled = false
        internal var geofencingEnabled = false
        internal var useLegacyPiIdentifier = false
        internal var inboxEnabled = false
        internal var delayRegistration = false
        internal var notificationOptions: NotificationCustomizationOptions? = null

        fun setApplicationId(v: String) = apply { applicationId = v }
        fun setAccessToken(v: String) = apply { accessToken = v }
        fun setSenderId(v: String) = apply { senderId = v }
        fun setMarketingCloudServerUrl(v: String) = apply { serverUrl = v }
        fun setMid(v: String) = apply { mid = v }
        fun setAnalyticsEnabled(v: Boolean) = apply { analyticsEnabled = v }
        fun setPiAnalyticsEnabled(v: Boolean) = apply { piAnalyticsEnabled = v }
        fun setGeofencingEnabled(v: Boolean) = apply { geofencingEnabled = v }
        fun setUseLegacyPiIdentifier(v: Boolean) = apply { useLegacyPiIdentifier = v }
        fun setInboxEnabled(v: Boolean) = apply { inboxEnabled = v }
        fun setDelayRegistrationUntilContactKeyIsSet(v: Boolean) = apply { delayRegistration = v }
        fun setNotificationCustomizationOptions(v: NotificationCustomizationOptions) = apply { notificationOptions = v }

        fun build(context: Context): MarketingCloudConfig {
            check(applicationId != null && accessToken != null) { "applicationId and accessToken are required" }
            return MarketingCloudConfig(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
