package app.engage

import android.annotation.SuppressLint
import android.provider.Settings
import app.prefs2.PreferenceStore
import app.session.AppSession
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vellarix.crfmobile.base.application.MainApplication
import app.crashlytics.getCrashlytics
import com.google.firebase.Firebase

object CrashReporter {

    enum class ExceptionType {
        EXCEPTION,
        GIGYA_EXCEPTION,
        LOGIN_EXCEPTION,
        JWT_EXCEPTION,
        MYACCOUNT_EXCEPTION,
        MKTCLOUD_EXCEPTION
    }

    private val crashlytics: FirebaseCrashlytics = Firebase.getCrashlytics()

    private val ERROR_WRN_DESC = "WARNING_DESCRIPTION"
    private val ERROR_CODE = "ERROR_CODE"
    private val ERROR_SHORT_MESSAGE = "SERVER_BODY_MESSAGE"
    private val ERROR_EXTENDED_MESSAGE = "SERVER_BODY_MESSAGE_DETAIL"

    private const val EMAIL_ID = "Email"
    private const val MYA = "MYA"
    private val CARD_NUMBER = "CLUB_CARD_DEFAULT_NUMBER"
    private val CARD_TYPE = "CLUB_CARD_DEFAULT_TYPE"

    private var fallbackEmail: String? = null
    private var fallbackMya: String? = null

    fun setFallbackEmail(email: String?) {
        fallbackEmail = email
    }

    fun setFallbackMya(mya: String?) {
        fallbackMya = mya
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun report(
        description: String?,
        code: String,
        message: String?,
        details: String?,
        exceptionKey: String
    ) {
        try {
            if (PreferenceStore.getInstance().client != null) {

                val client = PreferenceStore.getInstance().client
                crashlytics.setCustomKey(EMAIL_ID, client!!.customer.email)

                if (client.customer.profileId.isNotEmpty())
                    crashlytics.setUserId(client.customer.profileId)

                if (client.customer.fidelityCardDefault != null) {
                    crashlytics.setCustomKey(CARD_NUMBER, client.customer.fidelityCardDefault!!.number)
                    crashlytics.setCustomKey(CARD_TYPE, client.customer.fidelityCardDefault!!.type)
                }

            } else {
                fallbackMya?.let { crashlytics.setCustomKey(MYA, it) }
                fallbackEmail?.let { crashlytics.setCustomKey(EMAIL_ID, it) }
            }

            description?.let { crashlytics.setCustomKey(ERROR_WRN_DESC, it) }
            crashlytics.setCustomKey(ERROR_CODE, code)
            message?.let { crashlytics.setCustomKey(ERROR_SHORT_MESSAGE, it) }
            details?.let { crashlytics.setCustomKey(ERROR_EXTENDED_MESSAGE, it) }

            if (AppSession.getInstance().getAppConfig() != null &&
                AppSession.getInstance().getAppConfig()!!.showWarnings
            ) {
                crashlytics.recordException(
                    Exception(
                        "$exceptionKey device: " +
                                Settings.Secure.getString(
                                    MainApplication.requireInstance.appContext.contentResolver,
                                    Settings.Secure.ANDROID_ID
                                )
                    )
                )
            }
        } catch (ignored: Exception) {}
    }
}
