/*
 * Runs the card entry step. On attach it sets the brand title and icon, then loads the card form
 * URL into a web view with this presenter as listener, or shows an OTHER_ERROR failure when no URL
 * exists. Each navigation is routed by substrings of its URL: form and tokenization pages reload
 * in the view, and a success status or response page advances with a SEND_CARD_FORM step built
 * from the customer's document data. One status shows a wrong-card-type message, and another calls
 * applySecurityConfig(false). Cancelling calls the orchestrator's showError, and load errors show
 * a failure whose dismissal does the same.
 */
package app.enrollment

import android.webkit.WebResourceRequest
import app.base.BaseView
import app.failure.FailureHandler.FailureListener
import app.customer.CustomerRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.webview.GenericWebViewClient.WebViewListener
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.model.enrollment.EnrollmentGetUrlOgoneData
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData

class EnrollmentCardPresenter : EnrollmentStepPresenter<EnrollmentCardPresenter.EnrollmentCardView>(),
    WebViewListener {

    lateinit var mCustomerRepository: CustomerRepository

    /**
     * Kept across attach calls. attach reads urlOGONE only while this is still null, and
     * onPageFinished2 hides loading only for this exact URL.
     */
    private var ogoneUrl: String? = null

    interface EnrollmentCardView : BaseView {
        fun hideProgress()

        fun showFailure(failureType: FailureType, listener: FailureListener, message: String)

        fun setWebViewListener(listener: WebViewListener?)

        fun setHeaderTitle(title : Int)

        fun loadUrl(url: String)

        fun setCardBrandImage(image: Int)

        fun showMessageWithText(text: String, finishView: Boolean)

        fun displayFailure(failureType: FailureType)
    }

    /**
     * Copies docId and docType from the current customer; a null customer throws
     * NullPointerException through the !! operator.
     */
    private fun createValidateCardData(url: String): EnrollmentValidateCardData {
        val type = EnrollmentData.StepType.SEND_CARD_FORM
        return EnrollmentValidateCardData(
            nextStep = type,
            docId = mCustomerRepository.customer!!.docId,
            docType = mCustomerRepository.customer!!.docType,
            urlResponse = url
        )
    }

    private fun setCardBrand(cardBrand: EnrollmentData.CardType) {

        when(cardBrand) {
            EnrollmentData.CardType.PASS -> {
                view.setHeaderTitle(R.string.enrollment_toolbar_title_pass)
                view.setCardBrandImage(R.drawable.pass_icon)
            }
            EnrollmentData.CardType.MASTERCARD -> {
                view.setHeaderTitle(R.string.enrollment_toolbar_title_mastercard)
                view.setCardBrandImage(R.drawable.mastercard_icon)
            }
            EnrollmentData.CardType.VISA -> {
                view.setHeaderTitle(R.string.enrollment_toolbar_title_visa)
                view.setCardBrandImage(R.drawable.visa_icon)
            }
            else -> {}
        }

    }

    override fun onReceivedError2(errorCode: Int, description: String?, failingUrl: String?) {
        view.showFailure(FailureType.NO_CONNECTIVITY, this, mAndroidResourceHelper.getString(R.string.enrollment_step_error_generic))
    }

    fun onCancel() {
        mOrchestrator.showError()
    }

    /**
     * Branches are tried in order, so a URL with several markers takes the first one. For example,
     * a URL containing both "Tokenization" and "Alias.Status=0" is only reloaded and never
     * advances the step.
     */
    override fun shouldOverrideUrl(url: String?, request: WebResourceRequest?): Boolean? {
        when {
            url?.contains("registrar-tarjeta") == true-> {
                view.loadUrl(url = url)
            }
            url?.contains("Tokenization") == true -> {
                view.loadUrl(url = url)
            }
            // This case and the respuestaOgone case both advance, passing the full URL as
            // urlResponse.
            url?.contains("Alias.Status=0") == true -> {
                mOrchestrator.goToNextStep(createValidateCardData(url = url))
            }
            url?.contains("respuestaOgone") == true -> {
                mOrchestrator.goToNextStep(createValidateCardData(url = url))
            }
            // Shows the message with finishView false and does not advance or reload anything.
            url?.contains("Alias.Status=1") == true -> {
                view.showMessageWithText(
                    MainApplication.requireInstance.appContext.getString(R.string.enrollment_no_correct_creditcard_type),
                    finishView = false
                )
            }
            url?.contains("Alias.Status=3") == true -> {
                mOrchestrator.applySecurityConfig(false)
            }
            else -> if (url != null) view.loadUrl(url)
        }
        // Returns true for every URL, including null, which matches no branch and loads nothing.
        return true
    }

    override fun onPageFinished2(url: String?) {
        // Loading is hidden only when the card form URL itself finishes; other finished URLs leave
        // it shown.
        if (url != null && url == ogoneUrl){
            view.hideLoading()
        }
    }
    override fun attach(orchestrator: EnrollmentOrchestrator) {
        super.attach(orchestrator)
        // The cast assumes the previous step stored EnrollmentGetUrlOgoneData; any other type
        // throws ClassCastException.
        val getUrlOgoneData = this.mOrchestrator.enrollmentData as EnrollmentGetUrlOgoneData

        setCardBrand(getUrlOgoneData.cardBrand)

        view.hideProgress()
        // On a repeated attach, the stored URL wins over the one in the step data.
        ogoneUrl = ogoneUrl ?: getUrlOgoneData.urlOGONE
        ogoneUrl?.let {
            view.setWebViewListener(this)
            view.loadUrl(it)
        }?:run{
            // Reached only when both the stored URL and urlOGONE are null.
            view.displayFailure(FailureType.OTHER_ERROR)
        }
    }
}
