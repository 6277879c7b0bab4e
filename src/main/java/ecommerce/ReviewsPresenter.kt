/*
 * Loads product reviews through the ecommerce service and shows them on the view, passing itself
 * to the review processor as the callback and managing the loading indicators.
 */
package ecommerce

import app.base.BaseView
import app.ecommerce3.CustomerReviewProcessor
import app.ecommerce3.EcommerceService
import presenter.BasePresenter2
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ECommReviewsResponse

class ReviewsPresenter : BasePresenter2<ReviewsPresenter.ReviewsView>(), CustomerReviewProcessor.CustomerReviewCallback {

    /**
     * Must be assigned before loadReviews runs, or reading it throws.
     */
    lateinit var ecommerceCalls: EcommerceService
    /**
     * Neither paging value changes in this class, so each request asks for page 0 with up to 150
     * reviews.
     */
    private var page = 0
    private var pageSize = 150

    interface ReviewsView : BaseView {
        fun showReviews(reviewsData: ECommReviewsResponse)
        fun hideLoading15()
    }

    fun loadReviews(productID: String) {
        view.showLoading()
        ecommerceCalls.loadProductReviews(
            productID,
            page,
            pageSize,
            callback = CustomerReviewProcessor(this)
        )
    }

    override fun onCustomerReviewsLoaded(response: ECommReviewsResponse) {
        view.showReviews(response)
        view.hideLoading()
    }

    /**
     * The qualified super call selects the showMessage implementation from BasePresenter2.
     */
    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    override fun showFailure(failureType: FailureType) {
    }

    /**
     * On failure both loading indicators are cleared and no reviews are shown.
     */
    override fun onCustomerReviewFailed(errorMessage: String?) {
        view.hideLoading()
        view.hideLoading15()
    }
}
