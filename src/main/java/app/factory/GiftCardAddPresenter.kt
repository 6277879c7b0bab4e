/*
 * Presenter for adding a gift card in two steps. validateGiftCard redeems the code and shows the
 * result, and addGiftCard adds it. Validation errors are counted and can tell the view to disable
 * validation. Error code F-082 also sets a blocked flag, which the view can read through
 * isValidationBlocked.
 */
package app.factory

import app.base.BaseView
import app.giftcard.GiftCardAddCallback
import app.giftcard.GiftCardValidateCallback
import presenter.BasePresenter2
import app.repository3.GiftCardRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardAddResponse

class GiftCardAddPresenter(
    private val giftCardRepository: GiftCardRepository
    ) : BasePresenter2<GiftCardAddPresenter.GiftCardAddView>(),
    GiftCardValidateCallback.GiftCardValidateListener,
    GiftCardAddCallback.GiftCardAddListener {

    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    private var validationBlocked: Boolean = false
    /**
     * Counts every validation error in this presenter's lifetime. Nothing here decreases it.
     */
    private var attemptCount = 0

    fun validateGiftCard(cardCode: String){
        giftCardRepository.redeemGiftCard(cardCode, this)
    }

    override fun onValidateError(message: String) {
        attemptCount++
        if (message.contains("F-082")) {
            getView().onValidateGiftCardFailed(message, true)
            validationBlocked = true
        } else {
            // Other errors disable validation from the third one on: the first two pass false, and
            // the third and later ones pass true. This path doesn't set validationBlocked.
            getView().onValidateGiftCardFailed(message, attemptCount >= 3)

        }
    }

    override fun onValidateSuccess(response: GiftCardAddResponse?) {
        // A null response is ignored, which leaves the blocked flag and the view unchanged.
        if (response != null) {
            validationBlocked = false
            getView().showValidGiftCard(response)
        }
    }

    fun addGiftCard(cardCode: String){
        giftCardRepository.addGiftCard(cardCode, this)
    }


    override fun onAddSuccess(response: GiftCardAddResponse?) {
        if (response != null)
            getView().showAddedGiftCard(response)
    }

    override fun showFailure(failureType: FailureType) {
        // Passes the enum constant's name as the message.
        getView().showFailure(failureType.name)
    }

    override fun onAddError(message: String) {
        // Reuses the validation-failure view method with its default false, so an add error never
        // disables validation.
        getView().onValidateGiftCardFailed(message)
        getView().hideLoading()
    }

    interface GiftCardAddView : BaseView {
        fun showAddedGiftCard(data: GiftCardAddResponse)
        fun showValidGiftCard(data: GiftCardAddResponse)
        fun showFailure(message: String)
        fun onValidateGiftCardFailed(message: String, disableValidation: Boolean = false)
    }

    fun isValidationBlocked(): Boolean {
        // Reports only the F-082 block, not the attempt-count limit.
        return validationBlocked
    }

}
