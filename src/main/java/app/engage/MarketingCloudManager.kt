package app.engage

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.random.Random
import com.google.android.gms.common.GoogleApiAvailability
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.feature.launch.LaunchActivity
import com.vellarix.crfmobile.notifications.service.NotificationServiceInitializer
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationMessage
import logging.Logger2 as Logger

class MarketingCloudManager {

    private val senderId: String = "YOUR_SENDER_ID"
    private val serverUrl: String =
        "https://your-tenant-subdomain.device.marketingcloudapis.com/"
    private val marketingCloudMid: String = "YOUR_MID"
    lateinit var context: Context

    fun initialize(context: Context) {
        this.context = context
        createNotificationChannel()
        initMarketingCloud()
    }

    private fun createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelId = "RETAIL_CHANNEL_ID"
            val channelName = "Marketing Messages"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notifChannel = NotificationChannel(channelId, channelName, importance)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            NotificationServiceInitializer.initialize()
            manager.createNotificationChannel(notifChannel)
        }

    }

    companion object {
        private fun createPendingIntent(
            context: Context,
            notificationMessage: NotificationMessage
        ): PendingIntent? {
            val customKeys = notificationMessage.customKeys()
            val intent = Intent(context, LaunchActivity::class.java)
            val requestCode = Random.nextInt()
            val bundle = Bundle()
            if (customKeys["MK_TYPE"]?.isNotEmpty() == true) {
                bundle.putString("TYPE", "MARKETING_CLOUD")
                bundle.putString("MK_TYPE", customKeys["MK_TYPE"])
                bundle.putString("MK_VALUE", customKeys["MK_VALUE"])
                intent.putExtras(bundle)
                PendingIntent.getActivity(
                    context,
                    requestCode, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
                return PendingIntent.getActivity(
                    context,
                    requestCode, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                intent.putExtras(bundle)
                PendingIntent.getActivity(
                    context,
                    requestCode, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
                return PendingIntent.getActivity(
                    context,
                    requestCode, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
        }

        private fun getChannelId(context: Context, notificationMessage: NotificationMessage): String? {
            return "RETAIL_CHANNEL_ID"
        }

        private fun applyContactKey(contactKey: String, marketingCloudSdk: MarketingCloudSdk) {
            marketingCloudSdk.registrationManager.edit().setContactKey(contactKey).commit()
        }

        private fun enableSdkServices(marketingCloudSdk: MarketingCloudSdk) {
            Logger.getInstance().info("MARKETINGCLOUD Start Service")
            marketingCloudSdk.notificationManager.enableNotifications()
            marketingCloudSdk.pushMessageManager.enablePush()
        }

        private fun disableSdkServices(marketingCloudSdk: MarketingCloudSdk) {
            Logger.getInstance().info("MARKETINGCLOUD Stop Service")
            marketingCloudSdk.notificationManager.disableNotifications()
            marketingCloudSdk.pushMessageManager.disablePush()
        }
    }

    private fun createNotificationOptions(): NotificationCustomizationOptions {
        return NotificationCustomizationOptions.create(
            R.drawable.ic_info_round,
            { x, y -> createPendingIntent(x, y) },
            { x, y -> getChannelId(x, y) }
        )
    }


    private fun initMarketingCloud() {
        try {
            val config = MarketingCloudConfig.builder()
                .setApplicationId("YOUR_APPLICATION_ID")
                .setAccessToken("YOUR_ACCESS_TOKEN")
                .setSenderId(senderId)
                .setMarketingCloudServerUrl(serverUrl)
                .setMid(marketingCloudMid)
                .setAnalyticsEnabled(true)
                .setPiAnalyticsEnabled(true)
                .setGeofencingEnabled(false)
                .setUseLegacyPiIdentifier(true)
                .setInboxEnabled(true)
                .setDelayRegistrationUntilContactKeyIsSet(true)
                .setNotificationCustomizationOptions(createNotificationOptions())
                .build(context)
            MarketingCloudSdk.init(
                context,
                config
            ) { initializationStatus ->
                onInitStatus(initializationStatus)
            }
            return
        } catch (e: Exception) {
            CrashReporter.report(
                "MarketingCloud Init Error",
                "Unknown",
                e.message,
                e.localizedMessage,
                "MKTCLOUD_EXCEPTION"
            )

        }
    }

    private fun onInitStatus(initializationStatus: InitializationStatus) {
        Logger.getInstance().log("status marketingcloud: " + initializationStatus.status())
        if (initializationStatus.status() === InitializationStatus.Status.COMPLETED_WITH_DEGRADED_FUNCTIONALITY) {
            if (initializationStatus.locationsError()) {
                GoogleApiAvailability.getInstance()
                    .showErrorNotification(context, initializationStatus.playServicesStatus())
            } else {
                initializationStatus.messagingPermissionError()
            }
        }
    }

    fun registerContactKey(contactKey: String) {
        try {
            Logger.getInstance().info("MARKETINGCLOUD i18: $contactKey")
            MarketingCloudSdk.requestSdk { sdk ->
                applyContactKey(
                    contactKey,
                    sdk
                )
            }
            return
        } catch (e: Exception) {
            CrashReporter.report(
                "MarketingCloud Register Error",
                "Unknown",
                e.message,
                e.localizedMessage,
                "MKTCLOUD_EXCEPTION"
            )

        }
    }

    fun startService() {
        try {
            MarketingCloudSdk.requestSdk { sdk ->
                enableSdkServices(
                    sdk
                )
            }
            return
        } catch (e: Exception) {
            CrashReporter.report(
                "MarketingCloud Start Error",
                "Unknown",
                e.message,
                e.localizedMessage,
                "MKTCLOUD_EXCEPTION"
            )

        }
    }

    fun stopService() {
        try {
            MarketingCloudSdk.requestSdk { sdk ->
                disableSdkServices(
                    sdk
                )
            }
            return
        } catch (e: Exception) {
            CrashReporter.report(
                "MarketingCloud Stop Error",
                "Unknown",
                e.message,
                e.localizedMessage,
                "MKTCLOUD_EXCEPTION"
            )

        }
    }
}
