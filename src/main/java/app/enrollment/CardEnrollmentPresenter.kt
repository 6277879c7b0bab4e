/*
 * Drives the card step of an enrollment flow: attach shows loading and asks the card repository
 * for the customer's cards, and onCardsLoaded picks the card matching the orchestrator's card,
 * then renders it or an empty state. The picked card is kept in selectedCard, which the
 * CTA_SHOW_CARD banner action reads to build the next step's data. CTA_ADD_CARD instead
 * invalidates the repository and passes a blank EnrollmentData to the orchestrator. Retry and
 * cancel both hand control back through applySecurityConfig(false).
 */
package app.enrollment

import app.account.CardsListener
import banner.BannerAction
import app.base.BaseView
import app.repository3.CreditCardRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent.CTAListener as CTAComponentListener
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.model.enrollment.EnrollmentErrorData

class CardEnrollmentPresenter : EnrollmentStepPresenter<CardEnrollmentPresenter.CardEnrollmentView>(), CTAComponentListener, CardsListener {

    /**
     * Must be assigned before attach runs, because attach and reload call loadCards on it with
     * this presenter as the listener.
     */
    lateinit var mCardRepository: CreditCardRepository

    /**
     * Reset to null at the start of every onCardsLoaded and set only on a match; the CTA_SHOW_CARD
     * branch requires it to be non-null.
     */
    private var selectedCard: Card? = null

    interface CardEnrollmentView: BaseView {
        fun setCardNumber(cardNumber: String?)
        fun setCardLogo(cardLogo: Int)
        fun setErrorTexts(fist: String?, next: String?)
        fun showEmptyState()
        fun initViews()
    }

    /**
     * Views are initialized and the loading indicator shown before the load request, so that
     * onCardsLoaded can hide it once cards arrive.
     */
    override fun attach(orchestrator: EnrollmentOrchestrator) {
        super.attach(orchestrator)
        view.apply {
            initViews()
            showLoading()
        }
        mCardRepository.loadCards(this)
    }

    /**
     * The logo is set only when both the card and its paymentType are non-null, and the number
     * only when the card is non-null; error texts are set in every case. A null card also gets the
     * empty state.
     */
    private fun showCardDetails(cardData: Card?) {

        cardData?.paymentType?.let {
            view.setCardLogo(it.getLongImage(cardData.bin))
        }

        cardData?.let {
            view.setCardNumber(it.getFormattedPan())
        }

        view.setErrorTexts(
            mAndroidResourceHelper.getString(R.string.enrollment_step_error_end_error_first),
            mAndroidResourceHelper.getString(R.string.enrollment_step_error_end_error_next)
        )

        if (cardData == null) {
            view.showEmptyState()
        }
    }

    private fun renderCard(cardData: Card?) {
        showCardDetails(cardData)
    }

    override fun onActionRequested(action: BannerAction) {
        when(action) {
            // Passes the selected card's bin, expiration date, pan and alias, plus the brand
            // already held by the orchestrator's enrollment data.
            BannerAction.CTA_SHOW_CARD-> {
                mOrchestrator.goToNextStep(
                    EnrollmentErrorData(
                        nextStep = EnrollmentData.StepType.SHOW_PAYMENT_CARD_DETAIL,
                        cardBrand = mOrchestrator.enrollmentData.cardBrand,
                        bin = selectedCard!!.bin,
                        expirationDate = selectedCard!!.expirationDate,
                        cardNumberOfuscated = selectedCard!!.pan,
                        creditCardAlias = selectedCard!!.aliasId
                    )
                )
            }
            BannerAction.CTA_ADD_CARD ->  {
                mCardRepository.invalidate()
                mOrchestrator.goToNextStep(EnrollmentData())
            }
            else -> { }
        }
    }

    /**
     * Retry and cancel lead to the same call, so both end the step the same way.
     */
    override fun onRetry() {
        mOrchestrator.applySecurityConfig(false)
    }

    fun onCancel() {
        mOrchestrator.applySecurityConfig(false)
    }

    /** Loads the customer's cards again to find the one being enrolled. */
    fun reload() {
        view.showLoading()
        mCardRepository.loadCards(this)
    }

    override fun showFailure(failureType: FailureType) {
        // The qualified super call picks EnrollmentStepPresenter's implementation among this
        // class's supertypes.
        super<EnrollmentStepPresenter>.showFailure(failureType)
    }

    override fun showMessage(message: String) {
        // Only the CUSTOM_MESSAGE type reaches the base handler; the message text is not passed
        // on.
        super<EnrollmentStepPresenter>.showFailure(FailureType.CUSTOM_MESSAGE)
    }

    override fun onCardsLoaded(cards: List<Card?>?) {
        // A null or empty list renders the empty state and hides the loading indicator.
        selectedCard = null
        if (cards.isNullOrEmpty()) {
            renderCard(selectedCard)
            view.hideLoading()
            return
        }
        // Takes the first non-null card whose pan and expiration date both equal the
        // orchestrator's card. Example: cards A (pan1) and B (pan2) with orchestrator card pan2
        // and the same date as B selects B and stops. A null orchestrator card matches nothing.
        for (card in cards.filterNotNull()) {
            if(mOrchestrator.card != null
                && mOrchestrator.card!!.pan == card.pan
                && mOrchestrator.card!!.expirationDate == card.expirationDate) {
                selectedCard = card
                break
            }
        }
        // With no match selectedCard stays null, so the empty state shows just as for an empty
        // list.
        renderCard(selectedCard)
        view.apply {
            hideLoading()
        }
    }
}
