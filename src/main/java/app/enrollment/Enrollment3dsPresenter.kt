/*
 * Drives the 3-D Secure step of enrollment. On attach it sets the header title from the card
 * brand, registers itself as the web view's listener and loads the HTML answer carried by the
 * previous step's EnrollmentValidateCardData. Each navigation shows loading. When a URL starts
 * with the first entry of the app config's rootUrlOgone list, the web view is hidden and a
 * SEND_3DS_FORM step carrying that URL goes to the orchestrator. Page-load errors show a
 * no-connectivity failure with this presenter as listener, so dismissing it falls back to the
 * orchestrator's error path.
 */
package app.enrollment

import android.webkit.WebResourceRequest
import app.base.BaseView
import app.failure.FailureHandler.FailureListener
import app.customer.CustomerRepository
import app.session.AppSession
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.webview.GenericWebViewClient.WebViewListener
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import com.vellarix.crfmobile.model.enrollment.EnrollmentVerificationKeyData

class Enrollment3dsPresenter : EnrollmentStepPresenter<Enrollment3dsPresenter.Enrollment3dsView>(), WebViewListener {

    lateinit var customerRepository: CustomerRepository


    /**
     * Set in attach from the step data. onPageFinished2 checks each finished URL against this
     * value, so it must be set before any page finishes loading.
     */
    private var htmlAnswer3ds: String? = null

    interface Enrollment3dsView : BaseView {
        fun hideProgress()

        fun setWebViewListener(listener: WebViewListener?)

        fun loadHtml(htmlData: String?)

        fun setHeaderTitle(title : Int)

        fun setWebViewVisible(visible: Boolean)

        fun showFailure(failureType: FailureType?, listener: FailureListener?, message: String?)
    }

    /**
     * Only PASS, MASTERCARD and VISA change the header; any other card type leaves it unchanged.
     */
    private fun setCardBrandTitle(cardBrand: EnrollmentData.CardType) {

        when(cardBrand) {
            EnrollmentData.CardType.PASS -> view.setHeaderTitle(R.string.enrollment_toolbar_title_pass)
            EnrollmentData.CardType.MASTERCARD -> view.setHeaderTitle(R.string.enrollment_toolbar_title_mastercard)
            EnrollmentData.CardType.VISA -> view.setHeaderTitle(R.string.enrollment_toolbar_title_visa)
            else -> {}
        }

    }

    override fun onReceivedError2(errorCode: Int, description: String?, failingUrl: String?) {
        view.showFailure(FailureType.NO_CONNECTIVITY, this, mAndroidResourceHelper.getString(R.string.enrollment_step_error_generic))
    }

    override fun shouldOverrideUrl(url: String?, request: WebResourceRequest?): Boolean {
        //show loading progress
        view.showLoading()

        // Matches only when the config exists, rootUrlOgone is non-empty and the URL starts with
        // its first element. Any other URL just leaves the loading indicator shown.
        if (AppSession.getInstance().getAppConfig() != null && AppSession.getInstance().getAppConfig()?.rootUrlOgone != null && AppSession.getInstance().getAppConfig()?.rootUrlOgone?.isNotEmpty()!!
            && url != null && url.startsWith(AppSession.getInstance().getAppConfig()?.rootUrlOgone?.get(0)!!)
        ) {
            // Hides the web view before the matched URL is handed to the orchestrator as
            // urlResponse3DS.
            view.setWebViewVisible(false)
            val type = EnrollmentData.StepType.SEND_3DS_FORM
            mOrchestrator.goToNextStep(EnrollmentVerificationKeyData(type, urlResponse3DS = url))
        }

        // Returns false in every case, whether or not the step advanced.
        return false
    }

    override fun onPageFinished2(url: String?) {
        // Loading stays visible while the finished URL contains the loaded HTML string; any other
        // finished URL hides it.
        if (url != null && !url.contains(this.htmlAnswer3ds!!))
            view.hideLoading()
    }

    override fun attach(orchestrator: EnrollmentOrchestrator) {
        super.attach(orchestrator)

        setCardBrandTitle(orchestrator.enrollmentData.cardBrand);

        view.hideProgress()
        view.setWebViewListener(this)
        // The cast assumes the previous step stored EnrollmentValidateCardData; any other type
        // throws ClassCastException.
        val enrollmentVerificationKeyData = this.mOrchestrator.enrollmentData as EnrollmentValidateCardData

        htmlAnswer3ds = enrollmentVerificationKeyData.htmlAnswer3DS
        view.loadHtml(htmlAnswer3ds)
    }
}
