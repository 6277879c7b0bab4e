/*
 * Sets up the chat SDK for a host application and exposes a single client object. Building the
 * client first applies the locale if one is given, then initializes shared preference encryption.
 * Only when that succeeds does configure create the ChatSdk core, create the helper clients,
 * request a Firebase push token if none is stored, and fetch setup. Later calls such as
 * authenticate and registerEventListener go through ChatSdk.currentInstance(), do nothing when it
 * is null, and print exceptions instead of throwing. The companion object holds the single
 * instance and the floating button mode and click listeners, and exposes them through getters.
 */
package com.seldano.chat

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.messaging.FirebaseMessaging
import com.seldano.chat.data.webservices.CustomerSdkBuildMode
import com.seldano.chat.domain.entities.Prescription
import com.seldano.chat.domain.entities.Report
import com.seldano.chat.domain.entities.Setup
import com.seldano.mdsecure.sharedpref.encryption.MDEncryptionException
import sdk.Allergy
import sdk.BmiEntry
import sdk.ChatEventListener
import sdk.ChatLauncher
import sdk.ChatSdk
import sdk.Disease
import sdk.EncryptionInitCallback
import sdk.HttpClient
import sdk.LocaleHelper
import sdk.Medication
import sdk.Referral
import sdk.SessionInfo
import sdk.SharedPrefsEncryption
import java.util.Locale

/**
 * The constructor is private, so instances come only from newInstance. Setup errors are printed,
 * never thrown, so a client can exist without a configured SDK.
 */
class SeldaNoClient private constructor(
    private val application: Application,
    apiKey: String,
    targetEnvironment: CustomerSdkBuildMode,
    isSharedPreferencesEncrypted: Boolean,
    encryptionPassword: String?,
    locale: Locale?
) {
    /**
     * Set by setReadyListener and called by notifyReady; only one listener is held, and a later
     * set replaces it.
     */
    private var readyListener: ReadyListener? = null
    private var intent: Intent? = null

    /**
     * The locale is applied first, before encryption and configuration start. Any exception from
     * either step is caught and printed, and the client is still constructed.
     */
    init {
        try {
            if (locale != null) {
                LocaleHelper.setLocale(application.applicationContext, locale)
            }
            initEncryption(apiKey, targetEnvironment, isSharedPreferencesEncrypted, encryptionPassword)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Stores the Firebase messaging token in the current ChatSdk once the token task succeeds with
     * a non-null result. On failure, or when no ChatSdk exists, the token is dropped.
     */
    private object TokenRefreshListener : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful && task.result != null) {
                val token = task.result
                "FirebaseInstanceId.getInstanceId() token[$token]"

                if (token != null) {
                    ChatSdk.currentInstance()?.setPushToken(token)
                }
            }
        }
    }


    /**
     * Passed to fetchSetup so that both the setup result and any error are ignored.
     */
    private class NoOpSetupCallback : ChatSdk.SetupCallback {
        override fun onSetupResult(error: Throwable?, setup: Setup?) {
            // NO-OP
        }
    }

    /**
     * Turns the SDK's HTTP response into AuthenticationListener calls; a null listener makes both
     * outcomes silent.
     */
    private class AuthenticationCallbackAdapter(
        private val authenticationListener: AuthenticationListener?
    ) : HttpClient.ResponseCallback {

        override fun onResponse(error: Throwable?, statusCode: Int, data: Any?) {
            // Success needs both status 200 and no error. For example, status 200 with an error,
            // or status 201 without one, both go to onFailure2.
            if (statusCode == 200 && error == null) {
                authenticationListener?.onSuccess2()
            } else {
                // Any other outcome goes to onFailure2; a non-200 status with a null error is
                // reported with an exception carrying the status code.
                authenticationListener?.onFailure2(
                    error ?: Exception("Authentication failed with status $statusCode")
                )
            }
        }
    }

    /**
     * Configuration runs only from the onSuccess callback, so if encryption fails to initialize
     * the SDK is never created and onFailure only prints the exception.
     */
    private fun initEncryption(apiKey: String,
                               targetEnvironment: CustomerSdkBuildMode,
                               isEncryptionEnabled: Boolean,
                               password: String?) {
        // An MDEncryptionException thrown directly by initialize is printed here. A failure
        // reported through onFailure is printed there, so configure runs only from onSuccess.
        try {
            SharedPrefsEncryption.initialize(application.applicationContext, password,
                object : EncryptionInitCallback {
                    override fun onSuccess() {
                        this@SeldaNoClient.configure(apiKey, targetEnvironment)
                    }

                    override fun onFailure(exception: Exception) {
                        exception.printStackTrace()
                    }
                }, isEncryptionEnabled)
        } catch (e: MDEncryptionException) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the ChatSdk core from the application context before anything else uses it. The
     * helper clients are created next, a push token is requested only when the core has none, and
     * setup is fetched with its result ignored.
     */
    private fun configure(apiKey: String, targetEnvironment: CustomerSdkBuildMode) {
        val context = application?.applicationContext
        if (context != null) {
            val core = ChatSdk.create(context, targetEnvironment, apiKey)
            core.setApiKey(apiKey)

            initClients()

            // Asks Firebase for a token only when the core has none stored; the answer arrives
            // later through TokenRefreshListener.
            if (core.getPushToken() == null) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenRefreshListener)
            }

            // Fetch setup
            core.fetchSetup(NoOpSetupCallback())
        }
    }

    /**
     * ProfessionalListClient.newInstance creates its instance only on first use, so calling this
     * again keeps the existing object.
     */
    private fun initClients() {
        MedicalHistoryClient.newInstance()
        ProfessionalListClient.newInstance()
    }

    /**
     * Fed by AuthenticationCallbackAdapter: onSuccess2 runs for a 200 response with no error, and
     * onFailure2 runs otherwise.
     */
    interface AuthenticationListener {
        fun onSuccess2()
        fun onFailure2(throwable: Throwable)
    }

    interface ChatSessionHandle {
        
    }

    interface ReferralListener {
        fun onReferralsLoaded(referrals: List<Referral>?)
        fun onError(error: Throwable)
    }

    interface AllergyListener {
        fun onAllergiesLoaded(allergies: List<Allergy>?)
        fun onError(error: Throwable)
    }

    interface SessionErrorListener {
        fun onSuccess()
        fun onError(error: Throwable)
    }

    interface DiseaseListener {
        fun onDiseasesLoaded(diseases: List<Disease>?)
        fun onError(error: Throwable)
    }

    interface MedicationListener {
        fun onMedicationsLoaded(medications: List<Medication>?)
        fun onError(error: Throwable)
    }

    interface BmiListener {
        fun onBmiLoaded(bmiList: List<BmiEntry>?)
        fun onError(error: Throwable)
    }

    interface ReportListener {
        fun onReportsLoaded(reports: List<Report>?)
        fun onError(error: Throwable)
    }

    interface PrescriptionListener {
        fun onPrescriptionLoaded(prescription: Prescription)
        fun onError(error: Throwable)
    }

    /**
     * Receives onReady each time notifyReady is called while it is registered.
     */
    interface ReadyListener {
        fun onReady()
    }

    interface VideoCallRequestListener

    /**
     * Authenticates the user unsing AuthenticationListener
     * @param userToken user token
     * @param authenticationListener AuthenticationListener
     */
    fun authenticate(userToken: String?, authenticationListener: AuthenticationListener?) {
        // A null userToken or a missing ChatSdk skips authentication without calling the listener
        // at all. Only exceptions thrown while starting the request are caught here.
        try {
            userToken?.let {
                ChatSdk.currentInstance()?.authenticate(
                    it,
                    AuthenticationCallbackAdapter(authenticationListener)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers Chat Status Listener
     * @param listener ChatEventListener
     */
    fun registerEventListener(listener: ChatEventListener) {
        // Does nothing when the SDK has not been created, for example after encryption setup
        // failed, so a listener registered at that point is not kept.
        try {
            ChatSdk.currentInstance()?.addEventListener(listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    ///*********************************************************
    // Launch
    //*********************************************************

    /**
     * Launches the chat launcher
     * @param context App context
     * @return whether the launcher was started
     */
    fun launchChat(
        context: Context?,
        titleBar: String = "",
        bannerImageUrl: String? = "",
        specialities: String = ""
    ): Boolean {
        // Returns true once ChatLauncher.launch returns without throwing, and false for a null
        // context or any exception; for example, launchChat(null) gives false. The title, banner
        // URL and specialities are passed through and default to empty strings.
        return try {
            context?.let {
                ChatLauncher.launch(it, titleBar, bannerImageUrl, specialities)
                true
            } ?: false
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    /**
     * Clears only the companion's reference. The next newInstance call builds a new client and
     * runs encryption and configuration again.
     */
    fun clearInstance() {
        instance = null
    }

    fun setReadyListener(listener: ReadyListener) {
        readyListener = listener
    }

    /**
     * Does nothing when no ReadyListener has been set.
     */
    fun notifyReady() {
        readyListener?.onReady()
    }

    fun getFabView(): View? {
        return null
    }


    fun getSessionInfo(): SessionInfo? {
        return null
    }

    fun getIntent(): Intent? {
        return intent

    }

    fun getChatSession(): ChatSessionHandle? {
        return null
    }

    @Keep
    companion object {

        /**
         * The client handed out by newInstance; null before the first call and after
         * clearInstance.
         */
        private var instance: SeldaNoClient? = null

        /**
         * Nullable flag that starts as false and changes only through the private setter.
         */
        private var buttonModeEnabled: Boolean? = false

        private var onFabMainClickListener: View.OnClickListener? = null

        /**
         * Receives the menu button, its label and an Int; it is read through
         * getOnFabMenuItemClickListener.
         */
        private var onFabMenuItemClickListener: ((FloatingActionButton, TextView, Int) -> Unit)? =
            null


        fun getInstance(): SeldaNoClient? {
            return instance
        }

        /**
         * Creates new instance of the client
         * @param application the de Application context (not the Activity or the BaseContext)
         * @return SeldaNoClient
         */
        @JvmStatic
        fun newInstance(
            application: Application,
            apiKey: String,
            targetEnvironment: CustomerSdkBuildMode,
            isSharedPreferencesEncrypted: Boolean,
            encryptionpassword: String?,
            locale: Locale? = null
        ): SeldaNoClient? {
            // Later calls return the existing client unchanged and ignore every new argument. For
            // example, a second call with a different apiKey or locale has no effect.
            if (getInstance() == null) {
                setInstance(
                    SeldaNoClient(
                        application,
                        apiKey,
                        targetEnvironment,
                        isSharedPreferencesEncrypted,
                        encryptionpassword,
                        locale
                    )
                )
            }
            return getInstance()
        }

        fun isButtonModeEnabled(): Boolean? {
            return buttonModeEnabled
        }

        fun getOnFabMainClickListener(): View.OnClickListener? {
            return onFabMainClickListener
        }

        fun getOnFabMenuItemClickListener(): ((FloatingActionButton, TextView, Int) -> Unit)? {
            return onFabMenuItemClickListener
        }

        fun getVideoCallRequestListener(): VideoCallRequestListener? {
            return null
        }

        private fun setVideoCallRequestListener(visitRequestListener: VideoCallRequestListener?) {
        }

        private fun setButtonModeEnabled(enable: Boolean?) {
            this.buttonModeEnabled = enable
        }

        private fun setInstance(instance: SeldaNoClient?) {
            this.instance = instance
        }

        /**
         * Sets fab button listener
         */
        private fun setOnFabMainClickListener(onFabMainClickListener: View.OnClickListener?) {
            this.onFabMainClickListener = onFabMainClickListener
        }

        private fun setOnFabMenuItemClickListener(onFabMenuItemClickListener: ((FloatingActionButton, TextView, Int) -> Unit)?) {
            this.onFabMenuItemClickListener = onFabMenuItemClickListener
        }
    }
}
