/*
 * Sends a product review for the current account and sets the view's loading indicator and submit
 * button from the result. The view is nullable, so without a setView call every view update is
 * skipped.
 */
package app.ecommerce

import app.ecommerce3.EcommerceService
import app.ecommerce3.SendReviewCallback
import app.customer.CustomerRepository
import com.vellarix.crfmobile.base.net.error.FailureType

class ReviewPresenter(private val ecommerceCalls: EcommerceService, val customerRepository: CustomerRepository) :
    SendReviewCallback.SendReviewListener {
    private var view: ReviewView? = null

    interface ReviewView {
        fun setSubmitButtonEnabled(isEnabled: Boolean)
        fun hideLoading()
        fun showLoading()
    }

    fun setView(view: ReviewView) {
        this.view = view
    }

    fun submitReview(
        title: String,
        rating: Int,
        comments: String,
        score: Int,
        productId: String
    ) {
        view?.showLoading()
        // With no accountId nothing is sent, and the send is reported as failed, which hides the
        // loading indicator started above.
        if (customerRepository.accountId == null) {
            onSendReviewError()
            return
        }
        // accountId goes into the parameter the service names customerType, and a missing name is
        // sent as an empty string. The argument order differs from submitReview's: comments comes
        // before rating here.
        customerRepository.accountId?.let { customerType ->
            val customerName = customerRepository.name ?: ""
            ecommerceCalls.sendProductReview(
                customerType,
                customerName,
                title,
                comments,
                rating,
                productId,
                score,
                SendReviewCallback(this)
            )
        }
    }

    /**
     * Both outcomes hide loading. Success leaves submit enabled, while failure, including a
     * missing account, disables it.
     */
    override fun onSendReviewSuccess() {
        view?.hideLoading()
        view?.setSubmitButtonEnabled(true)
    }

    override fun onSendReviewError() {
        view?.hideLoading()
        view?.setSubmitButtonEnabled(false)
    }

    override fun showFailure(failureType: FailureType) {
        super.showFailure(failureType)
    }
}
