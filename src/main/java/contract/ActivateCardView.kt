package contract

import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import ui.contract.ConsentView

/** The onboarding's card activation step: the cards still to activate, or none. */
interface ActivateCardView : ConsentView {
    fun setCardsVisible(visible: Boolean)

    fun showEmptyState()

    /** Opens the activation (enrollment) of the chosen card with the data of its first step. */
    fun showEnrollmentCard(data: EnrollmentData, card: Card)
}
