/*
 * Loads the cards a user can still activate during onboarding and opens enrollment for the one
 * chosen. attachActivateCardView shows loading and calls resetCards, which empties the list and
 * asks customerRepository for the pass; onCheckPass may then build a pending pass card before
 * loadCards fills the list from the stored client. activateCard needs `card` set first, and it
 * sends a pending card to the URL step and any other card to direct activation.
 */
package app.onboarding

import app.account.CheckPassCallback
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.CheckPass
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.model.enrollment.EnrollmentGetUrlOgoneData
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import contract.ActivateCardView
import dialogs.CardPaymentDialog
import dialogs.ConfirmationDialog
import payment.PaymentType
import app.prefs2.PreferenceStore

class ActivateCardPresenter : OnboardingPresenter(), ConfirmationDialog.ConfirmationListener,
    CardPaymentDialog.PaymentListener, CheckPassCallback.CheckPassListener {
    lateinit var card: Card
    /**
     * Built from the pass in onCheckPass and kept only while no stored card has the same bin and
     * pan.
     */
    private var pendingCard: Card? = null
    var cards: ArrayList<Card> = ArrayList()
        private set

    fun attachActivateCardView(onboardingView: ActivateCardView) {
        attachView(onboardingView)
        view.showLoading()
        resetCards()
    }

    override fun onPaymentConfirm() {
        activateCard()
    }

    /**
     * Two cards match when both bin and pan are equal.
     */
    fun matchesPendingCard(card: Card): Boolean {
        return pendingCard != null &&
                pendingCard?.bin.equals(card.bin) &&
                pendingCard?.pan.equals(card.pan)
    }

    override fun onCheckPass(passElement: CheckPass?) {
        if (passElement != null) {
            // The pass becomes a debit PASS card with an empty expiry date and a fixed alias.
            pendingCard = Card(pan = passElement.pan, expirationDate = "").apply {
                this.aliasId = "NOT-ENROLLMENT"
                this.bin = passElement.bin
                this.paymentType = PaymentType.PASS
                this.creditDebitFlag = Card.CardType.DEBIT
            }
        }
        view.hideLoading()
        // Runs whether or not a pass came back, so stored cards are listed either way.
        loadCards()
    }

    fun resetCards() {
        // Replaced with a new list because loadCards only appends.
        cards = ArrayList()
        customerRepository.updateCheckPass(this)
    }

    fun updateViewState() {
        if (cards.size > 0)
            (view as ActivateCardView).setCardsVisible(true)
        else {
            (view as ActivateCardView).setCardsVisible(false)
            (view as ActivateCardView).hideLoading()
        }
    }

    override fun onConfirm() {
        activateCard()
    }

    override fun showEmptyCards() {
        (view as ActivateCardView).showEmptyState()
    }

    override fun onCancel() {
        (view as ActivateCardView).showEmptyState()
    }

    fun activateCard() {
        var isPendingCard = false
        val type = when (card.paymentType) {
            PaymentType.VISA -> EnrollmentData.CardType.VISA
            PaymentType.MASTERCARD -> EnrollmentData.CardType.MASTERCARD
            else -> EnrollmentData.CardType.PASS
        }

        // Example: a pending card with bin 4000 and pan 1234 matches a chosen card with the same
        // bin and pan, so the URL step is used.
        if (matchesPendingCard(card))
            isPendingCard = true


        val stepType = if (isPendingCard)
            EnrollmentData.StepType.GET_OGONE_URL else EnrollmentData.StepType.ACTIVATE_CARD

        val data =
            if (isPendingCard)
                EnrollmentGetUrlOgoneData(stepType, type)
            else EnrollmentValidateCardData(stepType, type, card.aliasId)

        (view as ActivateCardView).showEnrollmentCard(data, card)
    }

    /**
     * Example: stored cards A (not verified) and B (verified) plus a pending P that matches
     * neither give the list [P, A].
     */
    fun loadCards() {
        var isPendingCard = false
        PreferenceStore.getClient()?.customer?.creditCardList?.let {
            if (!PreferenceStore.getClient()?.customer?.creditCardList?.isEmpty()!!) {
                PreferenceStore.getClient()?.customer?.creditCardList?.forEach { card ->
                    if (matchesPendingCard(card))
                        isPendingCard = true
                    // Cards whose OTP is already verified are left out.
                    if (!card.otpVerified) {
                        cards.add(card)
                    }
                }
            }
        }

        // A stored card with the pending card's bin and pan drops the pending card.
        if (pendingCard != null && !isPendingCard) {
            cards.add(0, pendingCard!!)
        } else {
            pendingCard = null
        }

        updateViewState()
    }
}
