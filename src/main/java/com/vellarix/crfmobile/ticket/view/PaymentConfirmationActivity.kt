/*
 * Shows the result of a payment and a rating poll, with PaymentConfirmationPresenter driving the
 * view through the view interface this activity implements. onCreate wires the close button and
 * attaches the activity to the presenter held in E. It also makes that presenter the poll's
 * listener and lets it restore its data from the intent extras. The presenter then sets texts,
 * images, stars and poll status through the setters here. Remote star images are loaded here and
 * handed back to the presenter one at a time.
 */
package com.vellarix.crfmobile.ticket.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.binding2.PaymentConfirmationBinding
import app.navigation2.ScreenEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vellarix.crfmobile.model.CtaData
import com.vellarix.crfmobile.model.PollView
import paymentconfirmation.PaymentConfirmationPresenter

/**
 * The confirmation of a payment closed at the till or the pump (opened by its notification): its
 * image, title and message, and the rating poll of [PaymentConfirmationPresenter].
 */
class PaymentConfirmationActivity : BasePaymentConfirmationActivity(),
    PaymentConfirmationPresenter.PaymentConfirmationView {

    /**
     * Set from outside the activity; when it is still null at onCreate, only the close button is
     * wired.
     */
    @JvmField
    var E: PaymentConfirmationPresenter? = null

    private lateinit var binding: PaymentConfirmationBinding

    private var notificationType: ScreenEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before the presenter check, so the screen can be closed either way.
        binding.paymentConfirmationClose.setOnClickListener { finish() }
        val presenter = E ?: return
        // Attached before restoreFromBundle, so the view calls the presenter makes while restoring
        // reach this activity.
        presenter.attach(this)
        binding.paymentConfirmationPoll.setListener(presenter)
        presenter.restoreFromBundle(intent.extras)
    }

    override fun setNotificationType(type: ScreenEvent) {
        notificationType = type
    }

    /** Loads one of the poll's remote star images; a failed load gives the bundled one. */
    override fun updateCtaUrl(type: CtaData.Type, position: Int, url: String, errorDrawableResourceId: Int) {
        // The load is tied to this activity's lifecycle. The loaded drawable, or on failure the
        // drawable from errorDrawableResourceId, goes back to the presenter with the type and
        // position it was asked for. It is dropped when the presenter is null.
        Glide.with(this).load(url).error(errorDrawableResourceId).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                E?.setCtaDrawable(type, position, resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                E?.setCtaDrawable(type, position, errorDrawable)
            }

            // Nothing here holds the drawable, so there is nothing to release.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

    override fun setRatedSubtitle(subtitle: String) = binding.paymentConfirmationPoll.setSubtitle(subtitle)

    override fun setNextEnabled(enabled: Boolean) {
        // Enables or disables the whole poll view, not only one button.
        binding.paymentConfirmationPoll.isEnabled = enabled
    }

    override fun setCtaDescription(description: String) = binding.paymentConfirmationPoll.setRatingDescription(description)

    override fun setRatingVisible(visible: Boolean) {
        // GONE also frees the poll's space in the layout.
        binding.paymentConfirmationPoll.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A good rating would ask for a store review; no review library is among the app's, so nothing is shown. */
    override fun showFeedbackPrompt() = Unit

    override fun setPollStatus(status: PollView.Status) = binding.paymentConfirmationPoll.setStatus(status)

    override fun setStarDrawables(selectableResourceId: Int, selectedResourceId: Int, lockedResourceId: Int) =
        binding.paymentConfirmationPoll.setRatingDrawableIds(selectableResourceId, selectedResourceId, lockedResourceId)

    override fun resetViews() {
        // Only the rating description is cleared; titles, stars and status stay as they were.
        binding.paymentConfirmationPoll.setRatingDescription(null)
    }

    override val rating: Int
        get() = binding.paymentConfirmationPoll.getRating()

    override fun setMaxRate(maxRate: Int) = binding.paymentConfirmationPoll.setRatingBarMaxRate(maxRate)

    /**
     * Null entries are dropped, so positions shift: [a, null, b] becomes [a, b]. A null list is
     * passed on as null.
     */
    override fun setDrawables(
        selectableDrawables: List<Drawable?>?,
        selectedDrawables: List<Drawable?>?,
        lockedDrawables: List<Drawable?>?
    ) = binding.paymentConfirmationPoll.setRatingDrawables(
        selectableDrawables?.filterNotNull(), selectedDrawables?.filterNotNull(), lockedDrawables?.filterNotNull()
    )

    override fun setImage(image: Int) = binding.paymentConfirmationImage.setImageResource(image)

    override fun setSubtitle(subtitle: String) {
        binding.paymentConfirmationSubtitle.text = subtitle
    }

    override fun setTitle(title: String) {
        binding.paymentConfirmationTitle.text = title
    }

    override fun setRatedTitle(title: String) = binding.paymentConfirmationPoll.setTitle(title)
}
