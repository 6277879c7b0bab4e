/*
 * Drives the payment confirmation screen and its optional rating poll. restoreFromBundle reads a
 * PaymentConfirmation, fills the view's title, subtitle and image, and asks PollRepository for
 * poll data; the reply arrives at showPollResult or showPollError. showPollResult starts a chain
 * of CTA image loads. Each setCtaDrawable call stores one image and asks the view for the next,
 * and the chain ends in showRatingDrawables. The injected lateinit fields must be set before
 * restoreFromBundle runs, and that call must come before any poll or rating callback, since those
 * dereference paymentConfirmation with !!.
 */
package paymentconfirmation

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle

import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.poll.PollComponent
import com.vellarix.crfmobile.model.CtaContent
import com.vellarix.crfmobile.model.CtaData
import com.vellarix.crfmobile.model.PaymentConfirmation
import com.vellarix.crfmobile.model.PollResponse
import com.vellarix.crfmobile.model.PollView
import com.vellarix.crfmobile.net.profile_client.PollProcessor

import app.account.PollCall

import app.navigation2.ScreenEvent

import app.engage.ResourceProvider

import app.customer.CustomerRepository
import app.repository3.PollRepository

import app.base.BaseView

import presenter.BasePresenter2

import banner.BannerAction
import extras.ExtraKey

import logging.Logger2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter for the payment confirmation screen and its rating poll.
 */
class PaymentConfirmationPresenter : BasePresenter2<PaymentConfirmationPresenter.PaymentConfirmationView>(),
    PollProcessor.Presenter, PollComponent.PollListener {
    /**
     * Like the other lateinit collaborators, this must be assigned before restoreFromBundle;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mCustomerRepository: CustomerRepository

    lateinit var mPollRepository: PollRepository

    lateinit var mAndroidResourceHelper: ResourceProvider
    lateinit var mPollCall: PollCall

    /**
     * Stays null until restoreFromBundle finds it in the bundle; bindPaymentConfirmation returns
     * early on null, while onActionRequested and showPollResult assume it is set.
     */
    private var paymentConfirmation: PaymentConfirmation? = null

    /**
     * Starts as an empty PollView in restoreFromBundle and is replaced by the first view of a
     * matching poll response; its CTAs collect drawables as setCtaDrawable is called.
     */
    lateinit var mPollView: PollView

    private fun bindPaymentConfirmation() {
        val paymentConfirmation = this.paymentConfirmation
        if (paymentConfirmation == null) {
            return
        }
        // The presenter passes itself as the listener, so the result comes back through
        // showPollResult or showPollError rather than through a return value.
        if (paymentConfirmation.hasPoll()) {
            mPollRepository.fetchPoll(
                paymentConfirmation.screenId, "ALL",
                "XL", "6.0.0", this
            )
        }
        getView().setImage(paymentConfirmation.image)
        getView().setRatingVisible(true)
        getView().setPollStatus(PollView.Status.UNRATED)
        getView().setNotificationType(paymentConfirmation.pushNotificationType)
        getView().resetViews()
        val title = paymentConfirmation.title
        // Server text is used only for PAY_CLOSE_CONFIRMATION_ERROR with a non-empty title; for
        // example, that type with an empty title still falls back to the defaultTitle string
        // resource.
        if (paymentConfirmation.pushNotificationType.name == "PAY_CLOSE_CONFIRMATION_ERROR" && !title
                .isNullOrEmpty()
        ) {
            getView().setTitle(title)
        } else {
            getView().setTitle(
                mAndroidResourceHelper.getString(
                    paymentConfirmation.defaultTitle
                )
            )
        }
        val message = paymentConfirmation.message
        // The subtitle follows the same rule as the title, falling back to the subtitle string
        // resource.
        if (paymentConfirmation.pushNotificationType.name == "PAY_CLOSE_CONFIRMATION_ERROR" && !message
                .isNullOrEmpty()
        ) {
            getView().setSubtitle(message)
        } else {
            getView().setSubtitle(
                mAndroidResourceHelper.getString(
                    paymentConfirmation.subtitle
                )
            )
        }
    }

    /**
     * Gives an empty string when the repository has no name, so the rated title formats without
     * the name instead of failing on null.
     */
    private val customerName: String
        private get() = if (mCustomerRepository.name == null) {
            ""
        } else {
            mCustomerRepository.name!!
        }

    /**
     * Runs once the last CTA's locked image is stored. It uses the downloaded drawable lists when
     * PollView reports them loaded, and otherwise the bundled star resources; both branches enable
     * Next.
     */
    private fun showRatingDrawables() {
        getView().setRatingVisible(true)
        getView().setPollStatus(PollView.Status.UNRATED)
        if (mPollView.isLoadedDrawables()) {
            Logger2.debug("[onCheckSuccess] isLoadedDrawables = true")
            getView().setDrawables(
                mPollView.getSelectableDrawables(),
                mPollView.getSelectedDrawables(),
                mPollView.getLockedDrawables()
            )
            getView().setNextEnabled(true)
        } else {
            Logger2.debug("[onCheckSuccess] isLoadedDrawables = false")
            getView().setStarDrawables(
                R.drawable.ic_star_selectable,
                R.drawable.ic_star_selected,
                R.drawable.ic_star_locked
            )
            getView().setNextEnabled(true)
        }
    }

    /**
     * Only SET_POLL_RATING is handled. The current rating is stored in the confirmation's poll
     * data before sending, and a failed send is ignored, so the poll stays UNRATED.
     */
    override fun onActionRequested(action: BannerAction) {
        if (action == BannerAction.SET_POLL_RATING) {
            paymentConfirmation!!.setPollData(getView().rating)
            mPollCall.sendPollRating(
                paymentConfirmation!!.pollData,
                object : Callback<Any?> {
                    override fun onFailure(call: Call<Any?>, t: Throwable) {}
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        // The view's rating is 1-based and the CTA list is 0-based. For example,
                        // rating 3 reads ctas[2] when there are at least three CTAs, while rating
                        // 0 gives -1 and is skipped.
                        val rating: Int = getView().rating - 1
                        if (mPollView.ctas != null) {
                            if (rating < mPollView.ctas!!.size && rating >= 0) {
                                val cta: CtaContent? = mPollView.ctas?.get(rating)
                                if (cta != null) {
                                    getView().setCtaDescription(cta.text)
                                }
                            }
                        }
                        getView().setPollStatus(PollView.Status.RATED)
                        getView().setRatedTitle(
                            mAndroidResourceHelper.getString(
                                R.string.payment_confirmation_poll_rated_title,
                                customerName
                            )
                        )
                        getView().setRatedSubtitle(
                            mAndroidResourceHelper.getString(
                                R.string.payment_confirmation_poll_rated_subtitle
                            )
                        )
                        // Ratings of 4 and above also show the feedback prompt.
                        if (getView().rating >= 4) {
                            getView().showFeedbackPrompt()
                        }
                    }
                }
            )
        }
    }

    override fun showPollError() {
        getView().setRatingVisible(false)
    }

    /**
     * A response is used only when it is for this confirmation's screenId and has views, and only
     * its first view is kept.
     */
    override fun showPollResult(response: PollResponse) {
        Logger2.log(response.toString())
        if (response.isScreenId(paymentConfirmation!!.screenId) &&
            response.isViews
        ) {
            mPollView = response.views!![0]
            getView().setMaxRate(mPollView.maxRate)
            // Only ctas[0]'s selectable URL is requested here; if it is null the image chain never
            // starts, but the rating is still made visible below.
            if (mPollView.isCtas) {
                val ctaData: CtaData? =
                    mPollView.ctas!![0].ctaData
                if (ctaData != null) {
                    val urlSelectable = ctaData.urlSelectable
                    if (urlSelectable != null) {
                        getView().updateCtaUrl(
                            CtaData.Type.SELECTABLE,
                            0, urlSelectable, R.drawable.ic_star_selectable
                        )
                    }
                }
            }
            getView().setRatingVisible(true)
        }
    }

    override fun showFailure(failureType: FailureType) {
        super.showFailure(failureType)
    }

    /**
     * Stores the image loaded for one CTA and requests the next in the order selectable, selected,
     * locked, then the next position's selectable. With two CTAs the sequence runs SELECTABLE 0,
     * SELECTED 0, LOCKED 0, SELECTABLE 1, SELECTED 1, LOCKED 1, then showRatingDrawables. A null
     * URL at any step ends the chain there, and a null type does nothing.
     */
    fun setCtaDrawable(type: CtaData.Type?, position: Int, drawable: Drawable?) {
        when (type) {
            CtaData.Type.SELECTABLE -> {
                mPollView.ctas?.get(position)?.ctaData?.selectable?.drawable = drawable
                val ctaSelected =
                    mPollView.ctas?.get(position)?.ctaData!!.urlSelected
                if (ctaSelected != null) {
                    getView().updateCtaUrl(
                        CtaData.Type.SELECTED,
                        position,
                        ctaSelected, R.drawable.ic_star_selected
                    )
                }
            }
            CtaData.Type.SELECTED -> {
                mPollView.ctas?.get(position)?.ctaData?.selected?.drawable = drawable
                // urlLocked is skipped when null, like urlSelected and urlSelectable.
                val ctaLocked =
                    mPollView.ctas?.get(position)?.ctaData!!.urlLocked
                if (ctaLocked != null) {
                    getView().updateCtaUrl(
                        CtaData.Type.LOCKED,
                        position, ctaLocked, R.drawable.ic_star_locked
                    )
                }
            }
            CtaData.Type.LOCKED -> {
                mPollView.ctas!![position].ctaData!!.locked?.drawable = drawable
                val nextPosition = position + 1
                // When isNextCta reports no CTA at the following position, the chain is finished
                // and the rating drawables are applied.
                if (!mPollView.isNextCta(nextPosition)) {
                    showRatingDrawables()
                } else {
                    val ctaSelectable = mPollView
                        .ctas!![nextPosition].ctaData!!.urlSelectable
                    if (ctaSelectable != null) {
                        getView().updateCtaUrl(
                            CtaData.Type.SELECTABLE,
                            nextPosition,
                            ctaSelectable,
                            R.drawable.ic_star_selectable
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * A null or empty bundle, or one without the key, leaves paymentConfirmation unchanged;
     * binding still runs and returns early if it is null.
     */
    fun restoreFromBundle(bundle: Bundle?) {
        if (bundle != null && !bundle.isEmpty) {
            val key = ExtraKey.PAYMENT_CONFIRMATION
            if (bundle.containsKey(key.value())) {
                // API 33 and later use the typed getParcelable. Older versions use the untyped
                // call with a safe cast, so a value of another type becomes null.
                paymentConfirmation = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable(key.value(), PaymentConfirmation::class.java)
                } else {
                    bundle.getParcelable(key.value()) as? PaymentConfirmation
                }
            }
        }
        bindPaymentConfirmation()
        // Assigned after binding; a later matching poll response replaces it in showPollResult.
        mPollView = PollView()
    }

    /**
     * View contract for the payment confirmation screen.
     */
    interface PaymentConfirmationView : BaseView {
        fun setNotificationType(type: ScreenEvent)

        /**
         * The presenter passes the star resource for the same type, for example ic_star_locked
         * with LOCKED, alongside the URL and CTA position.
         */
        fun updateCtaUrl(type: CtaData.Type, position: Int, url: String, errorDrawableResourceId: Int)
        fun setRatedSubtitle(subtitle: String)

        fun setNextEnabled(enabled: Boolean)
        fun setCtaDescription(description: String)
        fun setRatingVisible(visible: Boolean)
        fun showFeedbackPrompt()
        fun setPollStatus(status: PollView.Status)
        fun setStarDrawables(selectableResourceId: Int, selectedResourceId: Int, lockedResourceId: Int)
        fun resetViews()
        /**
         * Read both when the rating is stored and again in the send callback, so the response
         * handling uses the value shown at response time.
         */
        val rating: Int
        fun setMaxRate(maxRate: Int)
        /**
         * Lists come from mPollView and are used only when it reports its drawables loaded;
         * otherwise setStarDrawables is called with resource ids instead.
         */
        fun setDrawables(
            selectableDrawables: List<Drawable?>?, selectedDrawables: List<Drawable?>?,
            lockedDrawables: List<Drawable?>?
        )

        fun setImage(image: Int)
        fun setSubtitle(subtitle: String)
        fun setTitle(title: String)
        fun setRatedTitle(title: String)
    }
}
