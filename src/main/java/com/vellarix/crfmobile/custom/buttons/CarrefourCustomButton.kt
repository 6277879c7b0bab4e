/*
 * Builds a card-style button whose label, card color, label color and optional left and right
 * images come from XML attributes that are read once at construction. A click listener set on the
 * view is also placed on the inner card.
 */
package com.vellarix.crfmobile.custom.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding2.CarrefourCustomButtonViewBinding as CustomButtonViewBinding
import coupon.loadDrawable
import app.resources2.StyleableIds
import com.vellarix.crfmobile.R

class CarrefourCustomButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: CustomButtonViewBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CustomButtonViewBinding.inflate(inflater, this, true)

        // Indices refer to positions within the button's styleable array
        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableIds.CUSTOM_BUTTON, 0, 0)
        // Without the text attribute, the label keeps the text from the inflated layout.
        val text = typedArray.getString(3)
        if (text != null) {
            binding.tvName.text = text
        }

        // An absent color attribute falls back to colorPrimaryDark for the card, and below that to
        // white for the label.
        val backgroundColor = typedArray.getColor(
            0,
            ContextCompat.getColor(this.context, R.color.colorPrimaryDark)
        )
        binding.cardView.setCardBackgroundColor(backgroundColor)

        val textColor = typedArray.getColor(
            4,
            ContextCompat.getColor(this.context, R.color.white)
        )
        binding.tvName.setTextColor(textColor)


        // Each side image is shown only when its drawable attribute is present; otherwise its
        // visibility stays as the layout defines it.
        val leftImage = typedArray.getDrawable(1)
        if (leftImage != null) {
            binding.ivLeft.loadDrawable(leftImage)
            binding.ivLeft.visibility = View.VISIBLE
        }

        val rightImage = typedArray.getDrawable(2)
        if (rightImage != null) {
            binding.ivRight.loadDrawable(rightImage)
            binding.ivRight.visibility = View.VISIBLE
        }

        // Recycled after the last read, since the typed array must not be used afterward.
        typedArray.recycle()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // With the listener also on the card, clicks on the card reach it and pass the card view
        // as the argument; passing null clears both listeners.
        binding.cardView.setOnClickListener(l)
    }
}
