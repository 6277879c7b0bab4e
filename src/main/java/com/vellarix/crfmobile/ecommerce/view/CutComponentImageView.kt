package com.vellarix.crfmobile.ecommerce.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.coupon2.loadImageWithPlaceholder

/** Image of the chosen cut on the product detail (ecommerce_details); the layout places it. */
class CutComponentImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** Shows the chosen cut: its picture, named for accessibility. */
    fun bindCut(name: String, imageUrl: String) {
        contentDescription = name
        loadImageWithPlaceholder(imageUrl)
    }
}
