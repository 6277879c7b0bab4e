/*
 * Builds a configurable call-to-action button that inflates its layout, binds the borders, icon,
 * title and button views, and styles them from XML attributes with fallback colours and a fallback
 * border drawable. The foreground and background colours read at creation are kept in fields, so
 * that setEnabledState can switch to the disabled colours and later restore them. Clicks on the
 * button are forwarded to the listener together with the action.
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
import app.coupon2.setVisibleIf
import java.util.Locale
import logging.Logger2
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout

class CTAComponent(
    context: Context,
    attrs: AttributeSet?
) : ViewStateLayout(context, attrs) {

    var listener: CTAListener? = null
    /**
     * Must be assigned, from attribute index 0 or in code, before onButtonClicked reads it.
     */
    lateinit var action: BannerAction


    /**
     * These are start values only; init replaces both from the attributes, and they stay as they
     * are when no attributes are passed.
     */
    private var foregroundColor: Int = Color.WHITE
    private var backgroundColor: Int = 0

    lateinit var title: AppCompatTextView
    lateinit var image: AppCompatImageView
    lateinit var button: ConstraintLayout
    lateinit var borders: View

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.component_cta, this, true)
        // Must run before the attribute block, which writes to the views this call assigns.
        onDetached()
        if (attrs != null) {
            val styledAttributes = context
                .obtainStyledAttributes(attrs, StyleableIds.ctaComponentAttrs)

            styledAttributes.getDrawable(4)?.let {
                image.setImageDrawable(it)
                setVisibleIf(image, true)
                button.findViewById<View>(R.id.component_cta_invisible_icon).visibility = View.INVISIBLE
            }

            styledAttributes.getString(5)?.let {
                title.text = it.ifBlank { null }
            }

            styledAttributes.getString(0)?.let {
                action = BannerAction.valueOf(it.uppercase(Locale.ROOT))
            }

            // The foreground colour tints both the icon and the title text, and falls back to a
            // colour resource when index 3 is unset.
            foregroundColor = styledAttributes.getColor(
                3, ContextCompat.getColor(context, R.color.carrefourMain))

            image.imageTintList =
                ColorStateList.valueOf(foregroundColor)

            title.setTextColor(foregroundColor)

            // Index 1 sets the button's background tint, with a colour resource as the fallback.
            backgroundColor = styledAttributes.getColor(
                1, ContextCompat.getColor(context, R.color.carrefourWhite))

            button.backgroundTintList =
                ColorStateList.valueOf(backgroundColor)

            // Index 2 picks the borders background, defaulting to selector_component_cta;
            // setEnabledState later toggles the borders' activated state.
            styledAttributes.getResourceId(2, R.drawable.selector_component_cta)
                .also {
                    borders.background= ContextCompat.getDrawable(context,it)
                }

            // Decides the icon's final state after the earlier drawable block. With a drawable the
            // icon shows, and without one it is GONE. In both cases the placeholder icon view ends
            // up GONE.
            styledAttributes.getDrawable(4)?.let {
                image.setImageDrawable(it)
                image.visibility = View.VISIBLE
                findViewById<View>(R.id.component_cta_invisible_icon).visibility = View.GONE
            } ?: run {
                image.visibility = View.GONE
                findViewById<View>(R.id.component_cta_invisible_icon).visibility = View.GONE
            }

            styledAttributes.recycle()

        }

        // Borders start activated, which matches what setEnabledState(true) sets.
        borders.isActivated = true


        if (!this.isInEditMode) {
            onAttached()
        }

    }

    private fun onButtonClicked(view: View) {
        listener?.onActionRequested(action)
    }

    fun setEnabledState(enabledState: Boolean) {
        // Enabled restores the colours saved in init, while disabled swaps in the two disabled
        // colour resources, so calling true after false returns to the original look.
        if (enabledState) {
            image?.imageTintList = ColorStateList.valueOf(foregroundColor)
            button?.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        } else {
            image?.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.component_cta_foreground_disabled)
            )
            button?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.component_cta_background_disabled)
            )
        }
        borders?.isActivated = enabledState
        button?.apply {
            isEnabled = enabledState
            isActivated = enabledState
        }
    }

    // Wires the click listener of the button.
    override fun onAttached() {
        button.setOnClickListener { view ->
            onButtonClicked(view)
        }
    }

    // Looks up the child views of the inflated layout.
    override fun onDetached() {
        try {
            borders = findViewById(R.id.component_cta_borders)
            image = findViewById(R.id.component_cta_icon)
            title = findViewById(R.id.component_cta_text)
            button = findViewById(R.id.component_cta_layout)
        } catch (e: Exception) {
            Logger2.e(
                Logger2.Level.ERROR,
                tag = "[CTAComponent][initView]",
                message = e.localizedMessage
            )
        }
    }

    interface CTAListener : ViewStateLayout.ActionView

    /**
     * A null id hides both the icon and the placeholder view; any other id shows the icon with
     * that resource.
     */
    fun setImage(drawableId: Int?) {
        if (drawableId != null) {
            image?.setImageResource(drawableId)
            image.visibility = View.VISIBLE
            findViewById<View>(R.id.component_cta_invisible_icon).visibility = View.GONE
        } else {
            image.visibility = View.GONE
            findViewById<View>(R.id.component_cta_invisible_icon).visibility = View.GONE
        }
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

}
