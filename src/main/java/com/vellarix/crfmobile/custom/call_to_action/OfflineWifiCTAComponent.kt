/*
 * Builds a call-to-action button like the other CTA components, but takes its child views from a
 * generated view binding instead of id lookups. The binding is inflated first, and onDetached
 * copies its views into the private fields. Only after that are the shared CTA attributes applied
 * to the icon, title, colours and borders. Clicks send the action to the listener; action is
 * lateinit and must be set before the first click.
 */
package com.vellarix.crfmobile.custom.call_to_action

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import banner.BannerAction
import com.vellarix.crfmobile.R
import app.binding2.OfflineWifiCtaBinding
import app.coupon2.setVisibleIf
import java.util.Locale
import logging.Logger2
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout

class OfflineWifiCTAComponent(
    context: Context,
    attrs: AttributeSet?
) : ViewStateLayout(context, attrs) {

    var listener: OfflineWifiListener? = null
    lateinit var action: BannerAction

    private var foregroundColor = Color.WHITE
    private var backgroundColor = 0

    private lateinit var title: AppCompatTextView
    private lateinit var image: AppCompatImageView
    private lateinit var button: ConstraintLayout
    private lateinit var borders: View
    /**
     * Assigned in init before onDetached reads it, so every view field comes from this one
     * inflation.
     */
    private var binding: OfflineWifiCtaBinding

    init {
        val layoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = OfflineWifiCtaBinding
            .inflate(layoutInflater, this, true)
        onDetached()
        if (attrs != null) {
            val styledAttributes = context
                .obtainStyledAttributes(attrs, StyleableIds.ctaComponentAttrs)

            // With a drawable at index 4, the icon is shown and the placeholder inside the button
            // becomes INVISIBLE; without one, both keep the visibility set in the layout.
            styledAttributes.getDrawable(4)?.let {
                image.setImageDrawable(it)
                setVisibleIf(image, true)
                button.findViewById<View>(R.id.componentCTAInvisibleIcon).visibility = View.INVISIBLE
            }

            // A blank title is set as given here, not cleared as in the other CTA components.
            styledAttributes.getString(5)?.let { title.text = it }

            styledAttributes.getString(0)?.let {
                action = BannerAction.valueOf(it.uppercase(Locale.ROOT))
            }
            // Index 3 colours both the icon tint and the title text, and index 1 below tints the
            // button background, each with a colour resource as the fallback.
            foregroundColor = styledAttributes.getColor(
                3, ContextCompat.getColor(context, R.color.carrefourMain)
            )
            image.imageTintList =
                ColorStateList.valueOf(foregroundColor)
            title.setTextColor(foregroundColor)

            backgroundColor = styledAttributes.getColor(
                1, ContextCompat.getColor(context, R.color.carrefourWhite)
            )
            button.backgroundTintList = ColorStateList.valueOf(backgroundColor)

            // Index 2 names the border drawable resource, defaulting to selector_component_cta.
            styledAttributes.getResourceId(2, R.drawable.selector_component_cta)
                .also {
                    borders.background = ContextCompat.getDrawable(context, it)
                }

            styledAttributes.recycle()

        }

        // Borders begin in the activated state.
        borders.isActivated = true

        if (!this.isInEditMode) {
            onAttached()
        }
    }

    fun setImage(drawableId: Int) {
        image.setImageResource(drawableId)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /**
     * Overrides the index 3 colour for the title only, so the icon keeps its tint.
     */
    fun setTitleColor(color: Int) {
        title.setTextColor(color)
    }

    private fun onButtonClicked(view: View) {
        listener?.onActionRequested(action)
    }

    // Wires the click listener of the button.
    override fun onAttached() {
        button.setOnClickListener { view ->
            onButtonClicked(view)
        }
    }

    // Takes the child views from the binding.
    override fun onDetached() {
        try {
            binding.apply {
                borders = componentCTABorders
                image = componentCTAIcon
                title = componentCTAText
                button = contentLayout
            }
        } catch (e: Exception) {
            Logger2.e(
                Logger2.Level.ERROR,
                tag = "[CTAComponent][initView]",
                message = e.localizedMessage
            )
        }
    }

    interface OfflineWifiListener : ViewStateLayout.ActionView
}
