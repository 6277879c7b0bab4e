/*
 * Bottom sheet that lists a product's reviews and rating, acting as the view for a presenter that
 * loads them. onCreateView registers the sheet with the presenter and asks for the product's
 * reviews; the presenter then answers through showReviews or the other view methods. Tapping the
 * opinions card closes the sheet and asks the caller to open the review form. When the view is
 * destroyed, the caller learns whether to keep scrolling, which is false only after that card was
 * tapped.
 */
package com.vellarix.crfmobile.hypercustomization.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ReviewListAdapter
import app.barcode.AppStrings
import app.binding2.UserReviewsSheetBinding
import app.coupon2.formatDecimal
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ECommReviewsResponse
import ecommerce.ReviewsPresenter
import javax.inject.Inject

class ReviewsSheet (
    private val productId: String = "",
    private val showSendReviewFragment: () -> Unit = {},
    private val reviewSent: Boolean = false,
    private val onContinueScroll: (Boolean) -> Unit = {}
) : HiltHyperCustomizationDialog(), ReviewsPresenter.ReviewsView {

    lateinit var binding: UserReviewsSheetBinding
    // Starts empty and is attached to the list only once a non-empty answer arrives.
    private val reviewsAdapter = ReviewListAdapter(emptyList())
    // Set to false when the sheet closes to open the review form
    private var continueScroll = true

    @Inject
    lateinit var presenter: ReviewsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilds (a turned phone, a restored process) has neither the product
        // nor the caller's callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserReviewsSheetBinding.inflate(layoutInflater)
        presenter.attachView(this)
        presenter.loadReviews(productId)
        return binding.root
    }

    override fun showLoading() {}

    override fun showReviews(response: ECommReviewsResponse) {
        // An answer that comes after the sheet closed has no view to fill.
        if (!isActive()) return
        // Shows the verification banner when the caller says a review was just sent.
        if(reviewSent)
            binding.clVerificationReview.show()
        // A null list is handled like an empty one: the list is hidden and the no-opinions message
        // is shown.
        if(response.reviews.isNullOrEmpty()){
            binding.recyclerCustomersReview.visibility = View.GONE
            binding.tvNoOpinionsExist.visibility = View.VISIBLE
        }else{
            binding.recyclerCustomersReview.visibility = View.VISIBLE
            binding.tvNoOpinionsExist.visibility = View.GONE
            binding.recyclerCustomersReview.adapter = reviewsAdapter
            binding.recyclerCustomersReview.layoutManager = LinearLayoutManager(requireContext())
            reviewsAdapter.listItems = response.reviews!!
        }
        if(response.reviewsRating != null){
            binding.lyRating.visibility = View.VISIBLE
            // A missing average shows zero stars and an empty value text; a missing count puts "0"
            // into the based-on text.
            binding.ratingBar.rating = response.reviewsRating!!.averageRating ?: 0F
            binding.tvRatingValue.text = response.reviewsRating!!.averageRating?.formatDecimal()
            binding.tvRatingBased.text = AppStrings.getFormattedString(R.string.based_on_reviews, (response.reviewsRating!!.approvedReviews ?: 0).toString())
        }else {
            binding.lyRating.visibility = View.GONE
        }
        // continueScroll is cleared before dismiss so that onDestroyView reports false for this
        // exit; the form is opened only after the sheet is closed.
        binding.cvProductOpinions.setOnClickListener {
            continueScroll = false
            dismiss()
            showSendReviewFragment.invoke()
        }
    }

    override fun showFailure(failureType: FailureType) {}

    override fun hideLoading() {}

    // Reports true only while the fragment is attached and still has its view.
    override fun isActive() = isAdded && view != null

    // The presenter can close the sheet through this; a sheet that is already gone is left alone.
    override fun hideLoading15() {
        if (isActive()) dismiss()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports true for every close except one made through the opinions card.
        onContinueScroll.invoke(continueScroll)
    }
}
