/*
 * Handles the choice of card type. On attach it resets the selection view and hides loading, and
 * each banner action stores a card type in mCardType. Mastercard and Visa open an info dialog and
 * wait for requestOgoneUrl to advance. Every other action picks PASS and advances at once with a
 * GET_OGONE_URL step.
 */
package app.enrollment

import banner.BannerAction
import app.base.BaseView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.model.enrollment.EnrollmentGetUrlOgoneData

class EnrollmentCardTypePresenter : EnrollmentStepPresenter<EnrollmentCardTypePresenter.EnrollmentCardTypeView>(), ActionCardComponent.ActionListener {

    /**
     * Set only by onActionRequested. Calling requestOgoneUrl before any action throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCardType: EnrollmentData.CardType

    interface EnrollmentCardTypeView : BaseView {
        fun showInfoDialog(title: String, body: Int, subBody: String, buttonTitle: String)
        fun showCardTypeSelection()
    }

    /**
     * Creates a request for reset CardTypeView
     */
    private fun resetCardTypeSelection() {
        view.showCardTypeSelection()
    }

    /**
     * The message is passed as a string resource id, while the title, sub-message and button text
     * are resolved to strings here first.
     */
    private fun requestInfoDialog() {
        view.showInfoDialog(
            mAndroidResourceHelper.getString(R.string.enrollment_info_dialog_title),
            R.string.enrollment_info_dialog_message,
            mAndroidResourceHelper.getString(R.string.enrollment_info_dialog_submessage),
            mAndroidResourceHelper.getString(R.string.enrollment_info_dialog_button))
    }

    /**
     * Stores the chosen card type: Mastercard and Visa show the info dialog first,
     * any other action requests the Ogone URL for a Pass card
     */
    override fun onActionRequested(action: BannerAction) {
        when (action) {
            BannerAction.ENROLLMENT_CHOOSE_MASTERCARD -> {
                mCardType = EnrollmentData.CardType.MASTERCARD
                requestInfoDialog()
            }
            BannerAction.ENROLLMENT_CHOOSE_VISA -> {
                mCardType = EnrollmentData.CardType.VISA
                requestInfoDialog()
            }
            else -> {
                mCardType = EnrollmentData.CardType.PASS
                mOrchestrator.goToNextStep(
                    EnrollmentGetUrlOgoneData(EnrollmentData.StepType.GET_OGONE_URL, mCardType)
                )
            }
        }
    }

    /**
     * Sends the stored type, so after a Visa choice the GET_OGONE_URL step carries VISA.
     */
    fun requestOgoneUrl() {
        mOrchestrator.goToNextStep(
            EnrollmentGetUrlOgoneData(EnrollmentData.StepType.GET_OGONE_URL, mCardType)
        )
    }


    override fun attach(orchestrator: EnrollmentOrchestrator) {
        super.attach(orchestrator)

        resetCardTypeSelection()
        view.hideLoading()
    }
}
