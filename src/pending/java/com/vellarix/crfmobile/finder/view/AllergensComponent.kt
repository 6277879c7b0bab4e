package com.vellarix.crfmobile.finder.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.AllergensComponentBinding
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.hypercustomization.views.HyperCustomizationActivity
import app.coupon2.loadImageResource

/**
 * Bottom panel showing up to ten allergen slots; it stays invisible until bindTags receives a
 * non-empty list and slides the item container up.
 */
class AllergensComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    lateinit var binding: AllergensComponentBinding
    /**
     * Set by bindTags and cleared by close; it tracks the requested state, not whether an
     * animation is still running.
     */
    var visible: Boolean = false

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view is required because onFinishInflate reads the inflated children
        // through binding.
        binding = AllergensComponentBinding.inflate(inflater, this, true)
    }

    private fun onCloseClick() {
        close()
    }

    private lateinit var ivImageItems: ArrayList<ImageView>
    private lateinit var tvTitleItems: ArrayList<TextView>
    private lateinit var clItems: ArrayList<ConstraintLayout>

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts hidden so nothing flashes before the first bindTags.
        visibility = View.INVISIBLE
        binding.containerRootLayout.setOnClickListener { onCloseClick() }
        ivImageItems = arrayListOf(
            binding.itemImage1,
            binding.itemImage2,
            binding.itemImage3,
            binding.itemImage4,
            binding.itemImage5,
            binding.itemImage6,
            binding.itemImage7,
            binding.itemImage8,
            binding.itemImage9,
            binding.itemImage10
        )
        tvTitleItems = arrayListOf(
            binding.itemTitle1,
            binding.itemTitle2,
            binding.itemTitle3,
            binding.itemTitle4,
            binding.itemTitle5,
            binding.itemTitle6,
            binding.itemTitle7,
            binding.itemTitle8,
            binding.itemTitle9,
            binding.itemTitle10,
        )
        clItems = arrayListOf(
            binding.itemLayout1,
            binding.itemLayout2,
            binding.itemLayout3,
            binding.itemLayout4,
            binding.itemLayout5,
            binding.itemLayout6,
            binding.itemLayout7,
            binding.itemLayout8,
            binding.itemLayout9,
            binding.itemLayout10,
        )
    }

    /**
     * An empty list changes only the visible flag: slots keep their old state and the panel is
     * neither shown nor animated.
     */
    fun bindTags(tags: ArrayList<InfoTag>) {
        visible = true
        if (tags.isNotEmpty()) {
            var index = 0
            for (tag in tags) {
                val image = tag.image
                // A tag without an image still uses up a slot index, so that slot keeps its
                // previous state instead of being filled or removed.
                if (image != null) {
                    // The image string must parse as an integer drawable id; non-numeric text
                    // throws NumberFormatException.
                    val drawableRes = image.toInt()
                    // getOrNull skips tags past the tenth, which are not shown.
                    ivImageItems.getOrNull(index)?.loadImageResource(context, drawableRes)
                    tvTitleItems.getOrNull(index)?.text = tag.name
                    clItems.getOrNull(index)?.visibility = View.VISIBLE
                }
                index++
            }

            // Slots without a tag are removed from the layout
            for (i in index until clItems.size) {
                clItems[i].visibility = View.GONE
            }
            visibility = View.VISIBLE
            startShowAnimation()
        }
    }

    private fun hideItemViews() {
        // Indices 0..9 assume exactly ten slots, matching the lists built in onFinishInflate.
        clItems[0].visibility = View.INVISIBLE
        clItems[1].visibility = View.INVISIBLE
        clItems[2].visibility = View.INVISIBLE
        clItems[3].visibility = View.INVISIBLE
        clItems[4].visibility = View.INVISIBLE
        clItems[5].visibility = View.INVISIBLE
        clItems[6].visibility = View.INVISIBLE
        clItems[7].visibility = View.INVISIBLE
        clItems[8].visibility = View.INVISIBLE
        clItems[9].visibility = View.INVISIBLE
    }

    private fun startShowAnimation() {
        // Moves the container from one own height below its place (Y delta 1) back to 0, so it
        // slides up into view.
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        anim.duration = 500
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.containerItemsLayout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        binding.containerItemsLayout.startAnimation(anim)
    }

    /**
     * Slides the container down by its own height; the whole component is only hidden when the
     * slide ends.
     */
    private fun startHideAnimation() {
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        )
        anim.duration = 500
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.GONE
                hideItemViews()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        binding.containerItemsLayout.startAnimation(anim)
    }

    fun close() {
        (context as? HyperCustomizationActivity)?.onAllergensClosed(true)
        visible = false
        startHideAnimation()
    }

}
