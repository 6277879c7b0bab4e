/*
 * Shows a review form for one product, with a ten-option score row, a title, a rating bar and a
 * comment with a live character countdown, and hands the entries to the injected ReviewPresenter.
 * The product comes from the arguments written by newInstance, or from a JSON string in the
 * navigation args that overrides them. Every input listener ends in updateSendButton, so the send
 * button stays in step with the form. Back presses and the finished submission either go through
 * the caller's callbacks and pop the fragment manager, or go through the host activity and the
 * navigation controller.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics2.AnalyticsTracker
import analytics3.EcommerceEvent
import app.binding2.SendReviewBinding
import app.coupon2.getAppColor
import app.coupon2.loadImageBasic
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setHtmlText
import app.coupon2.setTextColorRes
import app.coupon2.setTextViewBackgroundColor
import app.coupon2.wrapWithColor
import app.ecommerce.ReviewPresenter
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Product
import javax.inject.Inject

class EcommerceSendReviewFragment : SendReviewFragmentHilt(), ReviewPresenter.ReviewView {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binder: SendReviewBinding

    @Inject
    lateinit var ecommerceSendReviewPresenter: ReviewPresenter

    private val args: EcommerceSendReviewFragmentArgs by navArgs()
    /**
     * A non-null value means the form was opened through newInstance or re-created from its
     * arguments; that is what chooses the back path below.
     */
    private var onBackPressed: (() -> Unit)? = null
    private var onReviewSent: (String) -> Unit = {}

    private var productId: String? = null
    private var productName: String? = null
    private var productImageUrl: String? = null
    /**
     * Stays null when the activity does not implement FavouriteListContract; the back and
     * completion paths then skip their host calls.
     */
    private var host: FavouriteListContract? = null

    /**
     * Zero means no score option has been picked yet, and updateSendButton keeps the send button
     * disabled while it is zero.
     */
    private var selectedRating = 0
    private var optionViews: List<TextView> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = SendReviewBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets this view before any listener can reach it.
        ecommerceSendReviewPresenter.setView(this)

        // This must run before the loop below; with the list still empty, no score option would
        // get a click listener.
        bindOptionViews()
        // Runs before bindProductInfo and before any click on the send button, both of which read
        // the product fields it fills.
        loadProduct()
        attachHost()
        registerBackCallback()

        // The score is the one-based position, so tvScore7 at index 6 stores 7; all options are
        // reset and only the clicked one is highlighted.
        optionViews.forEachIndexed { index, option ->
            option.setOnClickListener {
                selectedRating = index + 1
                resetOptionColors()
                applyColors(option, R.color.colorPrimaryDark, R.color.white)
                updateSendButton()
            }
        }

        // An empty title turns the card border red and shows the error text; any text turns it
        // green and hides the error.
        binder.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (it.isNotEmpty()) {
                        binder.cvTitle.setStrokeColor(getAppColor(R.color.carrefourGreen))
                        binder.tvTitleError.visibility = View.GONE
                    } else {
                        binder.cvTitle.setStrokeColor(getAppColor(R.color.carrefourRed))
                        binder.tvTitleError.visibility = View.VISIBLE
                    }
                }
                updateSendButton()
            }
        })

        // The rating bar only gates the send button; its value is read again when the review is
        // sent.
        binder.rbRating.setOnRatingBarChangeListener { _, _, _ -> updateSendButton() }

        binder.etComment.addTextChangedListener(object : TextWatcher {
            private val maxLength = 200
            override fun afterTextChanged(with: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (it.isNotEmpty()) {
                        // The count left is 200 minus the length, so 150 characters show 50 in red
                        // after the label with a green border.
                        val until = maxLength - it.length
                        if (until > 0) {
                            val colored = wrapWithColor(until.toString(), getAppColor(R.color.carrefourRed).toString())
                            binder.tvMax.setHtmlText(getString(R.string.countDownCaracteres) + " " + colored)
                            binder.cvComment.setStrokeColor(getAppColor(R.color.carrefourGreen))
                        } else {
                            // At 200 characters or more the count is zero or negative, for example
                            // 210 gives -10, and the whole label and the border turn red.
                            val colored = wrapWithColor(getString(R.string.countDownCaracteres) + " " + until, getAppColor(R.color.carrefourRed).toString())
                            binder.tvMax.setHtmlText(colored)
                            binder.cvComment.setStrokeColor(getAppColor(R.color.carrefourRed))
                        }
                    } else {
                        // An empty comment restores the plain limit text and hides the border.
                        binder.tvMax.text = getString(R.string.max200)
                        binder.cvComment.setStrokeColor(getAppColor(R.color.transparent))
                    }
                }
                updateSendButton()
            }
        })

        binder.btnSend.setOnClickListener {
            // Nothing is submitted until a product id is known.
            val id = productId ?: return@setOnClickListener
            // The rating bar value is truncated to an Int, so 3.5 stars are sent as 3, alongside
            // the separate one-to-ten score.
            ecommerceSendReviewPresenter.submitReview(
                binder.etTitle.text.toString(),
                binder.rbRating.rating.toInt(),
                binder.etComment.text.toString(),
                selectedRating,
                id
            )
        }

        // The page event is sent only while the fragment is attached to an activity.
        activity?.let {
            AnalyticsTracker.sendEcommerceEvent(
                EcommerceEvent.REVIEW_PAGE,
                null,
                it,
                0,
                "",
                "product_review",
                "comprar"
            )
        }

        // Runs last, after loadProduct, so the header, image and name use the final product
        // values.
        bindProductInfo()
    }

    // --- Helpers ---

    // Score options in order 1 to 10
    private fun bindOptionViews() {
        optionViews = listOf(
            binder.tvScore1, binder.tvScore2, binder.tvScore3, binder.tvScore4, binder.tvScore5,
            binder.tvScore6, binder.tvScore7, binder.tvScore8, binder.tvScore9, binder.tvScore10
        )
    }

    private fun resetOptionColors() {
        optionViews.forEach { applyColors(it, R.color.white, R.color.colorPrimaryDark) }
    }

    private fun applyColors(tv: TextView, backgroundColorRes: Int, textColorRes: Int) {
        tv.setTextViewBackgroundColor(backgroundColorRes)
        tv.setTextColorRes(textColorRes)
    }

    private fun updateSendButton() {
        val enabled = binder.etTitle.text.isNotEmpty() &&
                binder.rbRating.rating > 0 &&
                selectedRating != 0
        binder.btnSend.isEnabled = enabled
        binder.btnSend.isActivated = enabled
    }

    private fun loadProduct() {
        // A form built by newInstance reads its product from the arguments, which the system keeps
        // when it re-creates the fragment; the caller's callbacks are not kept, so a re-created form
        // only pops itself on back.
        arguments?.takeIf { it.containsKey("productId") }?.let {
            productId = it.getString("productId")
            productName = it.getString("productName")
            productImageUrl = it.getString("productImageURL")
            onBackPressed = onBackPressed ?: {}
        }
        try {
            // Arguments overwrite whatever newInstance set only when a product string is present;
            // otherwise the factory's values stay in use.
            if (!args.product.isNullOrEmpty()) {
                logFragmentMessage(this, "getProductData() " + args.product)
                // If Gson cannot parse the string, the exception is swallowed before any field is
                // set, and the values from the factory arguments stay in use.
                val product = Gson().fromJson(args.product, Product::class.java)
                productId = product.id
                productName = product.name
                productImageUrl = product.images?.first()?.large
            }
        } catch (e: Exception) {
            // Ignored
        }
    }

    private fun attachHost() {
        // The nullable type check also passes when the activity is null, which leaves host null.
        if (activity is FavouriteListContract?) host = activity as FavouriteListContract?
    }

    private fun registerBackCallback() {
        // The callback is tied to the view's lifecycle, so it is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the callback path the fragment pops itself before the caller's code runs.
                onBackPressed?.let {
                    parentFragmentManager.popBackStack()
                    it.invoke()
                } ?: run {
                    host?.setLoading(false)
                    findNavController().navigateUp()
                }
            }
        })
    }

    private fun bindProductInfo() {
        // The header is formatted with the customer name read from the presenter's repository.
        binder.tvHeader.text = getString(R.string.reviewTitle, ecommerceSendReviewPresenter.customerRepository.name)
        binder.ivProduct.loadImageBasic(productImageUrl)
        binder.tvProductName.text = productName ?: ""
    }

    // --- ReviewView ---

    override fun setSubmitButtonEnabled(enabled: Boolean) {
        // Despite its name, this method reports a finished submission: the caller's callback
        // always receives the product id, or an empty string when none is known.
        onReviewSent.invoke(productId ?: "")
        // With a host, only the host is told; without one, the form pops itself and runs the back
        // callback if there is one.
        host?.onSentStatusChanged(enabled) ?: run {
            parentFragmentManager.popBackStack()
            onBackPressed?.invoke()
        }
    }

    /**
     * Both loading overrides pass straight through to the base fragment.
     */
    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    companion object Factory {
        fun newInstance(
            productId: String,
            productName: String,
            productImageURL: String,
            onBackPressed: () -> Unit,
            onReviewSent: (String) -> Unit
        ): EcommerceSendReviewFragment {
            // The product goes in the arguments, kept if the fragment is re-created by the system;
            // the callbacks are held in plain fields, lost then.
            return EcommerceSendReviewFragment().apply {
                // These keys must match the ones loadProduct checks and reads, and productImageURL
                // in particular must keep its exact spelling.
                arguments = Bundle().apply {
                    putString("productId", productId)
                    putString("productName", productName)
                    putString("productImageURL", productImageURL)
                }
                this.onBackPressed = onBackPressed
                this.onReviewSent = onReviewSent
            }
        }
    }
}
