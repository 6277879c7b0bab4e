/*
 * Sets up process-wide services when the Android process starts and exposes the running
 * application through a static holder. onCreate stores the instance, then initializes analytics,
 * activity callbacks, WorkManager, marketing, the cache migration and the tracker key in a fixed
 * order, logging how long startup took. A lifecycle callback counts started activities to spot
 * returns to the foreground. The connectivity receiver is registered on demand and attached to
 * this instance as its Listener, and showKoGsmError opens an error screen at most once while
 * errorShown stays false.
 */
package com.vellarix.crfmobile.base.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import analytics2.AnalyticsTracker
import analytics2.UserPropertyTracker
import analytics6.AppsFlyerEvents
import analytics7.TrackerConfig
import app.barcode.AppUtils
import app.context.AppContext
import app.di.BaseApplication
import app.di.MarketingCloudInitializer
import app.dynamicicon.DynamicIconObserver
import app.enums.CacheCleaner
import app.engage.MarketingCloudManager
import app.prefs2.PreferenceStore
import com.gigya.android.sdk.Gigya
import com.google.firebase.analytics.FirebaseAnalytics
import com.evverel.core.data.di.CustomWorkManagerInitializer
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.utils.error_screens.view.KOGsmErrorActivity
import java.util.Calendar
import tracking.AppContainer
import logging.Logger2
import connectivity.ConnectivityReceiver
import errors.ErrorKey
import extras.ExtraKey

@StabilityInferred(parameters = 0)
class MainApplication : BaseApplication(), ConnectivityReceiver.Listener {

    companion object {
        /**
         * Null until onCreate assigns it, so requireInstance and appContext throw before that
         * point, while application returns null.
         */
        private var instance: Application? = null
        val requireInstance: MainApplication
            get() = instance as MainApplication

        val application: Application?
            get() = instance
    }

    val appContext: Context
        get() = instance!!.applicationContext

    /**
     * Built on first access only; creation dereferences instance with !!, so it must not be
     * touched before onCreate has set it.
     */
    private val analyticsLazy = lazy { createFirebaseAnalytics () }

    /**
     * Started minus stopped activities; zero means no activity of the process is currently
     * started.
     */
    private var startedActivityCount = 0

    val connectivityReceiver = ConnectivityReceiver()

    var errorShown = false

    private var receiverRegistered = false

    private val activityCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityStarted (activity: Activity) {
            // Example: start A (0 to 1, sync runs), start B (1 to 2), stop A (2 to 1), stop B (1
            // to 0), start A again (0, sync runs again).
            if (startedActivityCount == 0) {
                UserPropertyTracker.syncLocationPermission (activity)
            }
            startedActivityCount++
        }

        override fun onActivityStopped (activity: Activity) {
            // Clamping keeps an unmatched stop from driving the counter negative, which would stop
            // the zero check from firing.
            startedActivityCount = (startedActivityCount-1).coerceAtLeast (0)
        }


        override fun onActivityCreated (activity: Activity, savedInstanceState: Bundle?) {


        }

        override fun onActivityResumed (activity: Activity) {
        }

        override fun onActivityPaused (activity: Activity) {
        }


        override fun onActivitySaveInstanceState (activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed (activity: Activity) {
        }


    }

    private fun createFirebaseAnalytics (): FirebaseAnalytics =
        FirebaseAnalytics.getInstance (instance!!.applicationContext)

    private fun initApiKey () {
        val trackerConfig = TrackerConfig ()
        trackerConfig.withApiKey (getString (R.string.mcm_api_key))
        AppContainer.configure (this, trackerConfig)
    }

    /**
     * Shows an activity with a specific error indicating that the GSM network is not available
     */
    override fun showKoGsmError () {
        // The flag is public and never reset here, so later calls do nothing until another class
        // sets it back to false.
        if (!errorShown) {
            errorShown = true
            val intent = Intent (this, KOGsmErrorActivity::class.java)
            // Starting an activity from an application context, not an activity, requires a new
            // task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra (ExtraKey.HAS_CONNECTION.value (), false)
            intent.putExtra (ExtraKey.HAS_BACK_PRESSED.value (), false)
            intent.putExtra (ErrorKey.KO_GSM_ERROR.toString (), true)
            startActivity (intent)
        }
    }

    fun registerConnectivityReceiver () {
        // The flag makes repeated calls register the receiver only once.
        if (!receiverRegistered) {
            val filter = IntentFilter (ConnectivityManager.CONNECTIVITY_ACTION)
            application?.registerReceiver (connectivityReceiver, filter)
            receiverRegistered = true
        }
        // Runs on every call, even when registration was skipped, and throws if application is
        // still null.
        connectivityReceiver.attach (application as MainApplication)
    }
    override fun onCreate () {
        super.onCreate ()
        // Setup Gigya
        Gigya.setApplication (this)
        // Setup analytics

        instance = this
        // Depends on instance being assigned on the line above; moving that assignment later makes
        // requireInstance throw.
        AnalyticsTracker.initialize (requireInstance.appContext)
        registerActivityLifecycleCallbacks (activityCallbacks)
        AppContext.appContext = this
        // Initializes the WorkManager component explicitly through androidx.startup at this point
        // in startup.
        AppInitializer.getInstance (this).initializeComponent (CustomWorkManagerInitializer::class.java)
        // Read again at the end of onCreate to log the elapsed milliseconds.
        startTime = Calendar.getInstance ().timeInMillis
        Logger2.log ("\"APP TIMING:\" Start: $startTime")
        // Marketing Cloud
        MarketingCloudInitializer.initialize (this)
        AppsFlyerEvents.initialize (this)
        // Preferences
        val prefs = PreferenceStore.Companion
        // Clears cached data when the stored version differs, keeping the saved preferences
        if (prefs.getAppVersionPreference () != "284") {
            // The map is read before clearCache and written back after it; reversing the two would
            // save only what survives the clear.
            val keepPreferencesMap = AppUtils.preferencesMap
            CacheCleaner.clearCache (this)
            AppUtils.saveAllPreferences (keepPreferencesMap)
            prefs.setClubWizardImage (false)
            // Writing the version last means that if any earlier step throws, the block runs again
            // on the next launch.
            prefs.setAppVersionPreference ("284")
        }
        initApiKey ()
        // A failing Marketing Cloud setup is only logged, so the rest of onCreate still runs.
        try {
            val marketingCloudManager = MarketingCloudManager ()
            marketingCloudManager.initialize (this.applicationContext)
        } catch (e: Exception) {
            Logger2.log ("No Marketing cloud")
        }

        val endTime = Calendar.getInstance ().timeInMillis
        Logger2.log ("\"APP TIMING:\" Application onCreateTime: " + (endTime - startTime))
        // lifecycleObserver is lateinit: BaseApplication's injection fills it before this body runs.
        ProcessLifecycleOwner.get ().lifecycle.addObserver (lifecycleObserver)
    }

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleObserver: DynamicIconObserver
    /**
     * Only this class can write it; it stays 0 until onCreate runs.
     */
    var startTime : Long = 0
        private set
}
