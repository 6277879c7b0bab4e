/*
 * Turns the result of a preferences request into calls on a PreferencesView. Each of the three
 * failure hooks reports the preferences as unavailable. A success passes the response, which may
 * be null, to onPreferencesLoaded. When the response says the screen is not to be shown, the
 * current time is first saved as the consent time.
 */
package consent2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.consent.PreferencesResponse

open class PreferencesCallback(private val callback: PreferencesView) : ApiCallback<PreferencesResponse>(PreferencesResponse::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        callback.onPreferencesUnavailable()
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onPreferencesUnavailable()
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onPreferencesUnavailable()
    }

    override fun handleSuccess(data: PreferencesResponse?) {
        // A null response, null policies or a null flag skips the save, so only an explicit false
        // stores the time.
        data?.screenPolicies?.showScreen?.let {
            if (!it) {
                PreferenceStore.instance.saveConsentTime(System.currentTimeMillis())
            }
        }
        callback.onPreferencesLoaded(data)
    }

    interface PreferencesView : FeedbackView {
        fun onPreferencesUnavailable() {}
        fun onPreferencesLoaded(response: PreferencesResponse?)
    }
}
