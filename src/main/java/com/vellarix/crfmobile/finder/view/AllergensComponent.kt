/*
 * Shows a slide-up panel of up to ten allergen entries, each an icon, a name and a container slot,
 * and slides it away when tapped. The slot views are gathered into three parallel lists in
 * onFinishInflate, so bindTags and the hide path reach slot N through the same index in each list.
 * bindTags fills slots, collapses the unused ones, reveals the component and animates the item
 * container up. close reports to the hosting activity, animates the container down and, once that
 * ends, hides the whole component and blanks every slot for the next bind.
 */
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

class AllergensComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    lateinit var binding: AllergensComponentBinding
    /**
     * Set true by bindTags, even for an empty list that shows nothing, and set false by close; no
     * code in this class reads it.
     */
    var visible: Boolean = false

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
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
        visibility = View.INVISIBLE
        // A tap anywhere on the root layout closes the panel, not only on a dedicated button.
        binding.rootLayout.setOnClickListener { onCloseClick() }
        // These lists are lateinit, so bindTags throws if it runs before the view has finished
        // inflating.
        ivImageItems = arrayListOf(
            binding.ivImageItem1,
            binding.ivImageItem2,
            binding.ivImageItem3,
            binding.ivImageItem4,
            binding.ivImageItem5,
            binding.ivImageItem6,
            binding.ivImageItem7,
            binding.ivImageItem8,
            binding.ivImageItem9,
            binding.ivImageItem10
        )
        tvTitleItems = arrayListOf(
            binding.tvTitleItem1,
            binding.tvTitleItem2,
            binding.tvTitleItem3,
            binding.tvTitleItem4,
            binding.tvTitleItem5,
            binding.tvTitleItem6,
            binding.tvTitleItem7,
            binding.tvTitleItem8,
            binding.tvTitleItem9,
            binding.tvTitleItem10,
        )
        clItems = arrayListOf(
            binding.item1,
            binding.item2,
            binding.item3,
            binding.item4,
            binding.item5,
            binding.item6,
            binding.item7,
            binding.item8,
            binding.item9,
            binding.item10,
        )
    }

    /**
     * Example: four tags, all with images, fill slots 0 to 3, slots 4 to 9 become GONE, and the
     * container then slides into view.
     */
    fun bindTags(tags: ArrayList<InfoTag>) {
        visible = true
        if (tags.isNotEmpty()) {
            var index = 0
            for (tag in tags) {
                val image = tag.image
                if (image != null) {
                    // The image value is parsed to an Int and handed to loadImageResource along
                    // with the context.
                    val drawableRes = image.toInt()
                    // getOrNull skips any tag past the tenth slot instead of throwing.
                    ivImageItems.getOrNull(index)?.loadImageResource(context, drawableRes)
                    tvTitleItems.getOrNull(index)?.text = tag.name
                    clItems.getOrNull(index)?.visibility = View.VISIBLE
                }
                // index advances for every tag, so a tag without an image keeps its slot's current
                // visibility, which after a close is INVISIBLE, leaving a blank gap rather than
                // collapsing it.
                index++
            }

            // Slots without a tag are removed from the layout
            for (i in index until clItems.size) {
                // With more than ten tags, index exceeds the slot count, the range is empty and
                // nothing is collapsed.
                clItems[i].visibility = View.GONE
            }
            visibility = View.VISIBLE
            startShowAnimation()
        }
    }

    /**
     * Runs after the hide animation so every slot starts the next bindTags invisible; slots that
     * bindTags then fills or collapses override this.
     */
    private fun hideItemViews() {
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
        // Moves the container vertically from one full own height below its place up to its rest
        // position over 500 ms, while x stays fixed.
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        anim.duration = 500
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.containerItems.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        binding.containerItems.startAnimation(anim)
    }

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
                // The component is hidden only after the slide-down finishes; setting GONE earlier
                // would cut the animation off.
                visibility = View.GONE
                hideItemViews()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        binding.containerItems.startAnimation(anim)
    }

    fun close() {
        (context as? HyperCustomizationActivity)?.onAllergensClosed(true)
        // The host is told first when the context is a HyperCustomizationActivity; any other
        // context skips the notice, but the panel still closes.
        visible = false
        startHideAnimation()
    }

}
