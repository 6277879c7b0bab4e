/*
 * Draws a horizontal row of maxRate star drawables and lets the user pick a whole-number rating by
 * touching or dragging across them. Attributes read in init set the image size, spacing, max rate,
 * initial rating and the three drawable sets. onMeasure sizes the row from these, onSizeChanged
 * computes the touch step width and each star's centre, and onDraw picks a selectable, selected or
 * locked drawable for each star. A rating arrives either by touch, which reports through
 * RatingListener, or by setterRating. The drawable lists and the points array must each hold
 * maxRate entries before drawing.
 */
package com.vellarix.crfmobile.custom.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.vellarix.crfmobile.R
import app.resources2.StyleableIds

/**
 * This class just instantiate a horizontal rating bar with drawables
 */
class CustomRatingBar(context: Context, attrs: AttributeSet) : View(context, attrs){
    interface RatingListener {
        /**
         * Notification that the rating is changing by the user.
         *
         * @param rating the current rating
         */
        fun onRatingChanging(rating: Int) {}

        /**
         * Notification that the rating was changed.
         *
         * @param rating the current rating
         */
        fun onRatingChanged(rating: Int)

        /**
         * Notification that the rating was changed by the user but the action
         * was cancelled (e.g. the MotionEvent was ACTION_CANCEL)
         */
        fun onTouchCancelled() {}
    }
    /**
     * Set by setterRating and by touch down or move, and cleared by readAttributes and
     * ACTION_CANCEL. drawStar draws selected stars only while it is set.
     */
    private var pressed: Boolean = false

    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private var spacing: Int = 0
    /**
     * Width of one rating step in pixels, equal to view width divided by maxRate. It stays 0 until
     * onSizeChanged runs.
     */
    private var stepWidth: Float = 0f
    /**
     * Fractional rating whose ceiling is the whole rating shown. setterRating stores the rating
     * minus 0.1, so the ceiling gives the rating back and only indices below it count as filled.
     */
    private var partialRating: Float = 0f

    lateinit var points: Array<PointF>
    lateinit var selectableDrawables: MutableList<Drawable>
    lateinit var selectedDrawables: MutableList<Drawable>
    lateinit var lockedDrawables: MutableList<Drawable>

    private val defaultMaxRate: Int = 10
    private val initialRating: Int = 0

    private var listener: RatingListener? = null
    var maxRate: Int = 0 ;
    var rating: Int = 0;
    /**
     * The last reported rating.
     */
    private var lastNotifiedRating: Int = initialRating

    /**
     * Defaults are set before readAttributes so that attributes missing from XML fall back to a
     * max rate of 10 and a rating of 0.
     */
    init {
        maxRate = defaultMaxRate
        rating = initialRating
        readAttributes(attrs)
    }

    var defaultImageWidth: Int
        get() {
            return imageWidth
        }
        set(value) {
            imageWidth = value
        }
    var defaultImageHeight: Int
        get() {
            return imageHeight
        }
        set(value) {
            imageHeight = value
        }

    fun setListener(listener: RatingListener?) {
        this.listener = listener
    }

    /**
     * With rating 3 set through setterRating, partialRating is 2.9 and its ceiling is 3, so stars
     * 0 to 2 draw selected and star 3 onward draw locked. With rating 0, partialRating is -0.1 and
     * its ceiling is 0, so no index qualifies and every star draws selectable. A positive rating
     * with pressed false, as after ACTION_CANCEL, draws every star locked.
     */
    private fun drawStar(canvas: Canvas, position: Int) {
        val partialRatingRound: Int = Math.ceil(partialRating.toDouble()).toInt()
        if (pressed && position <= partialRating) {
            if (partialRatingRound > 0) {
                drawDrawable(canvas, selectedDrawables[position])
            } else {
                drawDrawable(canvas, lockedDrawables[position])
            }
        } else {
            if(partialRatingRound>0){
                drawDrawable(canvas, lockedDrawables[position])
            }else {
                drawDrawable(canvas, selectableDrawables[position])
            }
        }

    }

    private fun drawDrawable(canvas: Canvas, drawable: Drawable) {
        canvas.save()
        // Shifts back by half the image, so the drawable bounded at 0,0 is centred on the star
        // point the caller translated to.
        canvas.translate(-imageWidth / 2f, -imageHeight / 2f)
        drawable.setBounds(0, 0, imageWidth, imageHeight)
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun toRating(x: Float): Float {
        // Maps a touch x to steps and clamps the result to 0 through maxRate. With a 500 px view
        // and maxRate 10, stepWidth is 50, and x = 120 gives 2.4, which touch handling rounds up
        // to 3.
        return Math.min(Math.max(x / stepWidth, 0f), maxRate.toFloat())
    }

    private fun createPoints() {
        val max = maxRate
        points = Array(max) { PointF() }
    }

    private fun loadDrawables(selectableId: Int, selectedId: Int, lockedId: Int) {
        selectableDrawables = ArrayList()
        selectedDrawables = ArrayList()
        lockedDrawables = ArrayList()
        // Each list holds the same Drawable instance maxRate times, and a resource that fails to
        // load makes the !! below throw.
        val defaultDrawable: Drawable? = ResourcesCompat.getDrawable(resources, selectableId, null)
        val selectedDrawable: Drawable? = ResourcesCompat.getDrawable(resources, selectedId, null)
        val lockedDrawable: Drawable? = ResourcesCompat.getDrawable(resources, lockedId, null)
        for (i in 0 until maxRate) {
            selectableDrawables.add(defaultDrawable!!)
            selectedDrawables.add(selectedDrawable!!)
            lockedDrawables.add(lockedDrawable!!)
        }
        // The selectable drawable's intrinsic size is used only when the attributes left the image
        // size at 0.
        if (imageWidth == 0) {
            imageWidth = defaultDrawable!!.intrinsicWidth
        }
        if (imageHeight == 0) {
            imageHeight = defaultDrawable!!.intrinsicHeight
        }
        createPoints()
    }

    private fun layoutPoints() {
        var x = 0f
        for (i in 0 until maxRate) {
            // Center of the star
            val y = height / 2f
            // The first star is offset by paddingLeft and later stars by spacing. With imageWidth
            // 40, paddingLeft 4 and spacing 8, the centres fall at x = 24 and then 72.
            val gap = if (i > 0) spacing else paddingLeft

            points[i].set(imageWidth / 2f + x + gap, y)
            x = x + imageWidth + gap
        }
    }
    fun setterMaxRate(maxRate: Int){
        this.maxRate = maxRate
        createPoints()
        requestLayout()
    }
    fun setterRating(rating: Int){
        // Out-of-range ratings throw rather than clamp, so the max rate has to be set first.
        if (rating < 0 || rating > maxRate) {
            throw IndexOutOfBoundsException("Rating must be between 0 and " + maxRate)
        }
        this.rating = rating
        partialRating = (rating - .1).toFloat()
        pressed = true
        invalidate()
        // Listeners hear only nonzero ratings set this way, so the resets to 0 from the drawable
        // setters stay silent.
        listener?.let {
            if(this.rating != initialRating) {
                it.onRatingChanged(rating)
            }
        }
    }
    fun readAttributes(attrs: AttributeSet?) {
        pressed = false
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                StyleableIds.customRatingBar,
                0,
                0
            )
            try {
                imageWidth = ta.getDimensionPixelSize(
                    4,
                    resources.getDimensionPixelSize(R.dimen.customRatingBar_defaultImageWidth)
                )

                imageHeight = ta.getDimensionPixelSize(
                    0,
                    resources.getDimensionPixelSize(R.dimen.customRatingBar_defaultImageHeight)
                )
                spacing = ta.getDimensionPixelSize(
                    6,
                    resources.getDimensionPixelSize(R.dimen.customRatingBar_horizontalSpacing)
                )
                isEnabled = ta.getBoolean(5, true)
                // Setting the max rate before loadDrawables sizes the drawable lists and points to
                // it. The XML rating is read afterwards and applied at the end, once the drawables
                // exist.
                setterMaxRate(ta.getInt(7, defaultMaxRate))
                rating = ta.getInt(8, initialRating)

                val defaultRatingDrawable = ta.getResourceId(
                    2,
                    R.drawable.ic_star_selectable
                )
                val lockedRatingDrawable = ta.getResourceId(
                    1,
                    R.drawable.ic_star_locked
                )
                val selectedRatingDrawable = ta.getResourceId(
                    3,
                    R.drawable.ic_star_selected
                )

                loadDrawables(
                    defaultRatingDrawable,
                    selectedRatingDrawable,
                    lockedRatingDrawable
                )
            } finally {
                ta.recycle()
            }
        }
        // When an XML rating is given, it is shown as the selected stars.
        if (rating != initialRating) {
            setterRating(rating)
        }
    }
    fun setDrawableResources(defaultResourceId: Int, selectedResourceId: Int,lockedResourceId: Int){
        val defaultDrawable: Drawable? = ResourcesCompat.getDrawable(resources, defaultResourceId, null)
        val selectedDrawable: Drawable? = ResourcesCompat.getDrawable(resources, selectedResourceId, null)
        val lockedDrawable: Drawable?= ResourcesCompat.getDrawable(resources, lockedResourceId, null)
        // These drawables replace the existing lists, one entry for each of the maxRate stars.
        selectableDrawables.clear()
        selectedDrawables.clear()
        lockedDrawables.clear()
        for (i in 0 until maxRate) {
            selectableDrawables.add(defaultDrawable!!)
            selectedDrawables.add(selectedDrawable!!)
            lockedDrawables.add(lockedDrawable!!)
        }
        // Installing new stars also resets the rating to 0 and sets pressed, with no listener
        // call.
        setterRating(initialRating)
    }

    fun setDrawables(selectableDrawables: List<Drawable>, selectedDrawables: List<Drawable>, lockedDrawables: List<Drawable>){
        this.selectableDrawables = ArrayList()
        this.selectedDrawables = java.util.ArrayList()
        this.lockedDrawables = java.util.ArrayList()
        // Copies only the first maxRate entries, so each list must hold at least that many or
        // indexing throws.
        for (i in 0 until maxRate) {
            this.selectableDrawables.add(selectableDrawables[i])
            this.selectedDrawables.add(selectedDrawables[i])
            this.lockedDrawables.add(lockedDrawables[i])
        }
        setterRating(initialRating)
    }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            for (i in 0 until maxRate) {
                val point: PointF = points[i]
                canvas.save()
                canvas.translate(point.x, point.y)
                drawStar(canvas, i)
                canvas.restore()
            }
        }
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Width is maxRate images plus the gaps between them plus horizontal padding, so 5
            // stars of 40 px with spacing 8 and no padding give 232 px. The measure specs are not
            // consulted.
            val w: Int = imageWidth * maxRate + spacing * (maxRate - 1) + paddingLeft + paddingRight
            val h: Int = imageHeight + (paddingTop + paddingBottom)
            setMeasuredDimension(w, h)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // stepWidth and the star centres are computed only here, so they follow the view's
            // current size.
            stepWidth = w * 1f / maxRate
            layoutPoints()
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Returning false while disabled leaves the touch unconsumed.
            if (!isEnabled) {
                return false
            }
            performClick()
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    pressed = true
                    partialRating = toRating(event.x)
                    val partialRatingRound: Int = Math.ceil(partialRating.toDouble()).toInt()
                    rating = partialRatingRound
                    listener?.let {
                        // onRatingChanging fires only when the rounded rating changes during a
                        // drag, not on every move event.
                        if (partialRatingRound != lastNotifiedRating) {
                            lastNotifiedRating = partialRatingRound
                            it.onRatingChanging(rating)
                        }
                    }
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    // Resetting to 0 makes the next drag report its first step again. pressed
                    // stays true, so the chosen stars remain drawn as selected.
                    lastNotifiedRating = initialRating
                    listener?.onRatingChanged(Math.ceil(partialRating.toDouble()).toInt())
                    rating = Math.ceil(partialRating.toDouble()).toInt()
                    invalidate()
                }
                MotionEvent.ACTION_CANCEL -> {
                    lastNotifiedRating = initialRating
                    listener?.onTouchCancelled()
                    // Clearing pressed removes the selected look, while rating keeps the value
                    // reached during the drag.
                    pressed = false
                    invalidate()
                }
                else -> {
                    invalidate()
                }
            }
            return true
        }
        override fun performClick(): Boolean {
            return if (!isEnabled) false else super.performClick()
    }

}
