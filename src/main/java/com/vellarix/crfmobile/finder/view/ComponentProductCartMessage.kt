/*
 * Shows a transient cart banner that slides down, stays for three seconds and slides back up, with
 * a message and icon chosen by whether a product was added, updated or removed. Each show method
 * sets the text and icon, then a shared helper writes the product name and runs a two-step
 * animation chain. A button in the banner forwards taps to the listener registered through the
 * setter.
 */
package com.vellarix.crfmobile.finder.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ComponentProductCartMessageBinding
import com.vellarix.crfmobile.R

class ComponentProductCartMessage(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    lateinit var binding: ComponentProductCartMessageBinding
    var listener: ProductCartMessageListener? = null

    init {
        inflateBinding()
    }

    private fun inflateBinding(){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ComponentProductCartMessageBinding.inflate(inflater, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        translationY = -height.toFloat()
    }

    /**
     * The click lambda captures the argument, so later assigning the public listener field
     * directly does not change what the button calls.
     */
    fun setComponentProductCartMessageListener(listener: ProductCartMessageListener){
        this.listener = listener
        binding.btnGoToCart.setOnClickListener { notifyListener(listener) }
    }

    private fun notifyListener(listener: ProductCartMessageListener){
        listener.onAction()
    }

    private fun startMessageAnimation(){
        // Offsets are read from the current height when the message is shown, so the banner
        // travels exactly its own height from above its place.
        val anim = TranslateAnimation(0f, 0f, -this.height.toFloat(), 0f)
        val anim2 = TranslateAnimation(0f, 0f, 0f, -this.height.toFloat())

        anim.duration = 1000
        anim2.duration = 1000

        // The second animation waits 3000 ms before moving, so the banner rests for three seconds
        // between the two 1000 ms slides, about five seconds in all.
        anim2.startOffset = 3000

        anim.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
                visibility = View.VISIBLE
            }
            override fun onAnimationEnd(animation: Animation?) {
                // The hide slide starts only once the show slide ends, which chains the two
                // instead of running them together.
                startAnimation(anim2)
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        anim2.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
            }
            override fun onAnimationEnd(animation: Animation?) {
                // GONE after the slide-up keeps the banner out of the layout until the next show
                // call makes it visible again.
                visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        startAnimation(anim)

    }

   fun showUpdatedMessage(productName: String){
        binding.tvMessage.text = context.getString(R.string.finder_updated_product)
        binding.ivCart.setImageResource(R.drawable.ic_cart_refresh)
        setProductNameAndStartAnimation(productName)
    }

    fun showAddedMessage(productName: String){
        binding.tvMessage.text = context.getString(R.string.finder_added_product)
        binding.ivCart.setImageResource(R.drawable.ic_cart_in)
        setProductNameAndStartAnimation(productName)
    }

    fun showRemovedMessage(productName: String){
        binding.tvMessage.text = context.getString(R.string.finder_removed_product)
        binding.ivCart.setImageResource(R.drawable.ic_cart_out)
        setProductNameAndStartAnimation(productName)
    }

    private fun setProductNameAndStartAnimation(productName: String?){
        binding.tvDescription.text = productName
        startMessageAnimation()
    }

    interface ProductCartMessageListener{
        fun onAction()
    }
}
