/*
 * Consent callbacks a screen may receive; all but navigateTo have empty default bodies, so
 * implementers override only what they need.
 */
package ui.contract

import app.base.BaseFragment2
import app.base.BaseView
import com.vellarix.crfmobile.model.consent.PreferencesResponse

interface ConsentView : BaseView {
    fun showConsentDialog() {
    }

    fun onConsentAccepted() {
    }

    fun onConsentDeclined() {
    }

    fun showPreferencesSaved(response: PreferencesResponse) {
    }

    fun setRegisterMode(register: Boolean) {
    }

    fun navigateTo(fragment: BaseFragment2)
}
