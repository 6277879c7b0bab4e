/*
 * Wraps a CustomRatingBar with title, subtitle, rating description and separator views from
 * PollComponentBinding, and turns a poll status into the enabled and visibility states of those
 * views. When built from XML, the init block reads styled attributes in a fixed order and then
 * hooks the bar's rating callback, so a finished rating is forwarded to the PollListener as
 * SET_POLL_RATING. The listener field is read when the callback fires, so setListener can be
 * called after construction.
 */
package com.vellarix.crfmobile.custom.poll

import banner.BannerAction
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.ratingbar.CustomRatingBar
import com.vellarix.crfmobile.model.PollView
import app.binding2.PollComponentBinding
import logging.Logger2 as Logger
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout

class PollComponent(context: Context, attrs: AttributeSet?) : ViewStateLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the child views are added to this layout as soon as the
     * instance is created.
     */
    var binding: PollComponentBinding = PollComponentBinding.inflate(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        this,
        true
    )

    private var listener: PollListener? = null

    init {
        if (attrs != null) {
            // Used only to supply MAX_RATE and NO_RATING as defaults for attributes absent from
            // XML.
            val defaultPoll = PollView()
            val ta: TypedArray = context.obtainStyledAttributes(attrs, StyleableIds.pollComponent)
            setTitle(ta.getString(8))
            setSubtitle(ta.getString(7))
            // Max rate must come before the rating, because setRatingBarMaxRate reloads the
            // default stars and that resets the bar's rating to 0 through setterRating. A rating
            // must also lie within 0 to the max rate, or setterRating throws.
            setRatingBarMaxRate(ta.getInt(3, defaultPoll.MAX_RATE))
            setRatingBarRating(ta.getInt(4, defaultPoll.NO_RATING))
            setRatingDescription(ta.getString(5))
            setStatus(ta.getInt(6, PollView.Status.UNRATED.value()))
            ta.recycle()
        }
        if (!isInEditMode) {
            onAttached()
        }
    }

    private fun setRatingEnabled(enabled: Boolean) {
        binding.pollComponentRating.isEnabled = enabled
    }

    private fun setRatingDescriptionVisible(visible: Boolean) {
        setViewVisible(binding.pollComponentRatingDescription, visible)
    }

    private fun setSeparatorVisible(visible: Boolean) {
        setViewVisible(binding.pollComponentRatingSeparator, visible)
    }

    override fun onAttached() {
        try {
            // Each finished rating is forwarded only if a PollListener is set at that moment and
            // isViewEnabled reports the bar enabled. Any exception during setup is logged and
            // swallowed.
            binding.pollComponentRating.setListener(object : CustomRatingBar.RatingListener {
                override fun onRatingChanged(rating: Int) {
                    if (listener != null) {
                        if (isViewEnabled(binding.pollComponentRating))
                            listener!!.onActionRequested(BannerAction.SET_POLL_RATING)
                    }
                }
            })
            if (listener != null) {
                if (isViewEnabled(binding.pollComponentRating)) {
                    binding.pollComponentRating.setListener(
                        listener!!.onActionRequested(BannerAction.SET_POLL_RATING) as CustomRatingBar.RatingListener
                    )
                    return
                }
            }
        } catch (e: Exception) {
            Logger.error("[initActions] " + e.message)
        }

    }
    fun setRatingDrawableIds(selectableResourceId: Int, selectedResourceId :Int, lockedResourceId: Int){
        binding.pollComponentRating.setDrawableResources(selectableResourceId, selectedResourceId, lockedResourceId)
    }
    fun setRatingDrawables(selectableRatingImages : List<Drawable>?, selectedRatingImages : List<Drawable>?, incompleteRatingImages: List<Drawable>?){
        // Nothing changes unless all three lists are present. Each list needs at least as many
        // entries as the bar's max rate.
        if(selectableRatingImages!=null && selectedRatingImages!=null && incompleteRatingImages!=null) {
            binding.pollComponentRating.setDrawables(selectableRatingImages, selectedRatingImages, incompleteRatingImages)
        }
    }
    fun setRatingBarMaxRate(maxRate : Int){
        binding.pollComponentRating.setterMaxRate(maxRate)
        // The star lists take the new size too; the poll's own drawables replace them once loaded.
        setRatingDrawableIds(R.drawable.ic_star_selectable, R.drawable.ic_star_selected, R.drawable.ic_star_locked)
    }
    private fun setRatingBarRating(rating : Int){
        binding.pollComponentRating.setterRating(rating)
    }
    /**
     * Reads the bar's field directly, and a touch drag updates that field before the finger lifts.
     */
    fun getRating(): Int{
        return binding.pollComponentRating.rating
    }
    fun setRatingDescription(description : String?){
        setTextOrEmpty(binding.pollComponentRatingDescription, description)
    }
    fun setTitle(title : String?){
        setTextOrEmpty(binding.pollComponentTitle, title)
    }
    fun setSubtitle(subtitle : String?){
        setTextOrEmpty(binding.pollComponentSubtitle, subtitle)
    }
    fun setStatus(status : PollView.Status){
        setStatus(status.value())
    }
    /**
     * UNRATED enables touch rating. RATED disables it and shows the description and separator. Any
     * other status leaves the bar disabled and both views hidden.
     */
    private fun setStatus(status: Int) {
        val statusEnum = PollView.Status.getStatus(status)
        setRatingEnabled(statusEnum == PollView.Status.UNRATED)
        setRatingDescriptionVisible(statusEnum == PollView.Status.RATED)
        setSeparatorVisible(statusEnum == PollView.Status.RATED)
    }
    fun setListener(listener: PollListener?) {
        this.listener = listener
    }

    interface PollListener  : ViewStateLayout.ActionView
}
