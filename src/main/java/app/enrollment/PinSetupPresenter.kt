/*
 * Drives the security step where the user sets a PIN or enables fingerprint: attach initializes
 * views and requests the security configuration, whose callback shows fingerprint setup when a PIN
 * is already active and PIN setup otherwise. savePin hashes the PIN with SHA-256 and sends it with
 * the fingerprint choice to the repository; onSimpleResponse then switches to the fingerprint
 * view. moveFocus, isPinComplete and updateSubmitState manage the four digit fields and the submit
 * state. Retry and cancel hand control back through applySecurityConfig(false).
 */
package app.enrollment

import android.widget.TextView
import app.account.SecurityConfigListener
import app.account.SimpleResponseCallback
import app.barcode.AppUtils
import app.base.BaseView
import app.repository3.MyAccountManager
import app.repository3.SecurityConfigRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.SecurityConfiguration
import com.vellarix.crfmobile.model.enrollment.EnrollmentData

class PinSetupPresenter : EnrollmentStepPresenter<PinSetupPresenter.PinSetupView>(), SecurityConfigListener, SimpleResponseCallback.SimpleResponseListener  {

    /**
     * Must be assigned before attach, which fetches the configuration with this presenter as
     * listener.
     */
    lateinit var mSecurityConfigRepository: SecurityConfigRepository
    lateinit var clientRepository: MyAccountManager

    interface PinSetupView : BaseView {
        fun setPinVisible(visible: Boolean?)

        fun setFingerprintVisible(visible: Boolean?)

        fun setHeaderTitle(title: Int)

        fun getDigit(index: Int) : String

        fun setPinComplete(enable: Boolean?)

        fun initViews()
    }

    /**
     * Loading is hidden right after the request is made rather than inside onSecurityConfigLoaded.
     */
    override fun attach(orchestrator: EnrollmentOrchestrator) {
        super.attach(orchestrator)
        view.apply {
            initViews()
        }
        mSecurityConfigRepository.fetchSecurityConfig(this)
        view.hideLoading()
    }

    /**
     * Passing false selects the error toolbar title for the brand instead of the security header.
     */
    private fun showFingerprintSetup() {
        view.setPinVisible(false)
        showHeaderForBrand(mOrchestrator.enrollmentData.cardBrand, false)
        view.setFingerprintVisible(true)
    }

    private fun showPinSetup() {
        view.setFingerprintVisible(false)
        showHeaderForBrand(mOrchestrator.enrollmentData.cardBrand, true)
        view.setPinVisible(true)
    }

    /**
     * isSecurity true picks the brand's security header and false its error toolbar title.
     * Example: VISA with false sets enrollment_step_error_toolbar_title_visa. Other brands leave
     * the header unchanged.
     */
    fun showHeaderForBrand(cardBrand: EnrollmentData.CardType, isSecurity: Boolean) {
        when (cardBrand) {
            EnrollmentData.CardType.PASS -> {
                if (isSecurity) {
                    view.setHeaderTitle(R.string.enrollment_step_security_header_pass)

                } else {
                    view.setHeaderTitle(R.string.enrollment_step_error_toolbar_title_pass)

                }
            }
            EnrollmentData.CardType.MASTERCARD ->  {
                if (isSecurity) {
                    view.setHeaderTitle(R.string.enrollment_step_security_header_mastercard)

                } else {
                    view.setHeaderTitle(R.string.enrollment_step_error_toolbar_title_mastercard)

                }
            }
            EnrollmentData.CardType.VISA -> {
                if (isSecurity) {
                    view.setHeaderTitle(R.string.enrollment_step_security_header_visa)

                } else {
                    view.setHeaderTitle(R.string.enrollment_step_error_toolbar_title_visa)

                }
            }
            else -> { }
        }
    }

    /**
     * Reads the static client, not the clientRepository field. No client or a single card gives
     * false; two or more cards give true.
     */
    fun hasMultipleCards(): Boolean {
        MyAccountManager.getClient()?.let {
            if (it.customer.creditCardList.size > 1) return true
        }
        return false
    }

    fun getCardBrand(): EnrollmentData.CardType {
        return mOrchestrator.enrollmentData.cardBrand
    }

    /**
     * The PIN is hashed before it leaves the presenter; this presenter is passed as the repository
     * callback.
     */
    fun savePin(pin: String,
                fingerprintActivate: Boolean) {
        mSecurityConfigRepository.changePin(
            AppUtils.hashWithSHA256(pin),
            fingerprintActivate,
            this
        )
    }

    /**
     * Forward moves to the next field and stays on fourth; backward moves to the previous one and
     * stays on first. A current view matching none of the four returns first either way. Example:
     * forward from third returns fourth.
     */
    fun moveFocus(current: TextView, first: TextView, second: TextView, third: TextView, fourth: TextView, isForward: Boolean): TextView {
        val focus = if (isForward) {
            when(current) {
                first -> second
                second -> third
                third -> fourth
                fourth -> fourth
                else -> first
            }
        } else {
            when (current) {
                second -> first
                third -> second
                fourth -> third
                first -> first
                else -> first
            }
        }

        // Completion is read from the four TextViews' text, apart from the focus chosen above.
        view.setPinComplete(first.text.isNotEmpty() && second.text.isNotEmpty() &&
                third.text.isNotEmpty() && fourth.text.isNotEmpty())

        return focus
    }

    fun updateSubmitState() {
        view.setPinComplete(isPinComplete())
    }

    /**
     * Digit indices are 1 to 4 as asked of the view; all four must be non-empty.
     */
    fun isPinComplete(): Boolean {
        return view.getDigit(1).isNotEmpty()
                && view.getDigit(2).isNotEmpty()
                && view.getDigit(3).isNotEmpty()
                && view.getDigit(4).isNotEmpty()
    }

    override fun onSecurityConfigLoaded(securityConfiguration: SecurityConfiguration?) {
        // A null configuration counts as no active PIN and shows PIN setup.
        if (securityConfiguration != null && securityConfiguration.isPinActive) {
            showFingerprintSetup()
        } else {
            showPinSetup()
        }
    }

    override fun onSimpleResponse() {
        // Makes the same view changes as showFingerprintSetup once the PIN change has been
        // answered.
        view.setPinVisible(false)
        showHeaderForBrand(mOrchestrator.enrollmentData.cardBrand, false)
        view.setFingerprintVisible(true)
    }

    fun onCancel() {
        // Cancel and retry both end the step the same way.
        mOrchestrator.applySecurityConfig(false)
    }

    override fun onRetry() {
        mOrchestrator.applySecurityConfig(false)
    }

    override fun showFailure(failureType: FailureType) {
        // The qualified super call picks EnrollmentStepPresenter's implementation among the
        // supertypes.
        super<EnrollmentStepPresenter>.showFailure(failureType)
    }

    override fun showMessage(message: String) {
        // Only the CUSTOM_MESSAGE type is forwarded; the message text is not passed on.
        super<EnrollmentStepPresenter>.showFailure(FailureType.CUSTOM_MESSAGE)
    }

}
