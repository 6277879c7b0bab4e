package com.vellarix.crfmobile.store.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding2.CtaComponentBinding
import app.coupon2.loadAppImage
import app.coupon2.setTextColorRes
import app.coupon2.setVisibleIf
import com.vellarix.crfmobile.R

/**
 * Bottom call-to-action bar; the layout is inflated and bound in init, so binding is ready before
 * any setter runs.
 */
class CustomBottomFloatingButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        bindView()
    }

    lateinit var binding: CtaComponentBinding

    private fun bindView() {
        binding = CtaComponentBinding.bind(
            inflate(
                context,
                R.layout.custom_bottom_floating_button,
                this
            )
        )
    }

    fun setTitle(title: String?) {
        binding.textview.text = title
    }

    /**
     * GONE removes the container from layout, unlike the INVISIBLE left icon.
     */
    fun setVisible(visible: Boolean) {
        binding.container.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun setButtonDrawable(@DrawableRes drawable: Int){
        this.context?.let { context ->
            binding.body.background = ContextCompat.getDrawable(context, drawable)
        }
    }
    fun setIconRight(drawable: Int){
        binding.componentCtaInvisibleIcon.loadAppImage(drawable)
    }
    fun setLeftIcon( drawable: Int){
        binding.ivLeft.loadAppImage(drawable)
    }
    /**
     * Hiding uses INVISIBLE rather than GONE so the left icon keeps its space and the title does
     * not shift.
     */
    fun setLeftIconVisible(visible : Boolean) {

        if(visible){
            binding.ivLeft.setVisibleIf(visible)
        } else {
            binding.ivLeft.visibility = View.INVISIBLE
        }
    }
    /**
     * The color argument is a color resource id, resolved here and applied with SRC_IN so the tint
     * replaces the icon's own colors.
     */
    fun setRightImageTintColor(color: Int){
        binding.componentCtaInvisibleIcon.setColorFilter(ContextCompat.getColor(context, color),
            android.graphics.PorterDuff.Mode.SRC_IN)
    }
    fun setIconRightVisible(visible : Boolean) {
        binding.componentCtaInvisibleIcon.setVisibleIf(visible)
    }
    fun setTextColor(color: Int) {
        binding.textview.setTextColorRes(color)
    }
}
