package tracking

import android.content.Context
import analytics7.AppInfo
import analytics7.CampaignData
import analytics7.DeviceInfo
import analytics7.SystemInfo
import analytics7.TrackerConfig

/**
 * The marketing tracker's state for this process: the configuration MainApplication gives it at
 * start, and the notification the user last opened. One instance per process.
 */
class AppContainer private constructor(val context: Context) {

    var config: TrackerConfig = TrackerConfig()
        private set

    var lastNotificationId: String? = null

    var isNotificationPending = false

    /** The app's own details (API key, version, language) reported with each event. */
    val appInfo: AppInfo by lazy { AppInfo(context, config.apiKey) }

    val deviceInfo: DeviceInfo by lazy { DeviceInfo(context) }

    val systemInfo: SystemInfo by lazy { SystemInfo() }

    /** The notification sent with each event: the one the user last opened. */
    val notificationId: String?
        get() = lastNotificationId

    var aaid: String? = null

    var userDoc: String? = null

    var userIdGA: String? = null

    /** The campaign attribution last saved (the push token receiver saves its token as the source). */
    var campaignData: CampaignData? = null
        private set

    fun saveCampaignData(data: CampaignData) {
        campaignData = data
    }

    /** The tracker's server client, once one has been made; null until then. */
    var pushClient: mo2o.api.PushClient? = null

    companion object {
        const val logTag = "MCM"

        @Volatile
        private var instance: AppContainer? = null

        @JvmStatic
        fun getInstance(context: Context): AppContainer =
            instance ?: synchronized(this) {
                instance ?: AppContainer(context.applicationContext ?: context).also { instance = it }
            }

        @JvmStatic
        fun get(context: Context): AppContainer = getInstance(context)

        /** Keeps the tracker configuration (API key, mode) for the later calls. */
        @JvmStatic
        fun configure(context: Context, config: TrackerConfig): AppContainer =
            getInstance(context).also { it.config = config }
    }
}
