/*
 * Builds the new-style shortcut: inflates its layout, binds icon, text and container, applies XML
 * attributes with the title uppercased, and sends container clicks to an ActionListener while the
 * component is active. Views must be bound by onDetached before the attribute block and onAttached
 * touch them, so the constructor calls them in that order.
 */
package com.vellarix.crfmobile.custom.shortcut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import banner.BannerAction
import logging.Logger2
import app.resources2.StyleableIds
import app.ui2.ActionListener
import app.ui2.ViewStateLayout
import com.vellarix.crfmobile.R

class NewShortcutComponent(
    context: Context,
    attrs: AttributeSet?,
) : ViewStateLayout(context, attrs) {

    /**
     * Reports the flag that onAttached's click handler checks before calling the listener.
     */
    fun getIsActive(): Boolean = active

    /**
     * Starts true, so clicks pass through until it is cleared.
     */
    private var active: Boolean = true

    lateinit var image: AppCompatImageView
    lateinit var title: AppCompatTextView
    lateinit var button: ConstraintLayout
    lateinit var action: BannerAction
    var listener: ActionListener? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.component_shortcut_new, this, true
        )

        onDetached()

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableIds.shortcutComponent).apply {
                image.setImageDrawable(getDrawable(1))
                // A non-blank title is uppercased, so "pay now" shows as "PAY NOW"; a blank one
                // clears the text to null.
                getString(2)?.let { title.text = if (it.isNotBlank() && (it.isNotEmpty())) it.uppercase() else null }
                // Index 0 must name a BannerAction constant after uppercasing, or valueOf throws.
                getString(0)?.let { action = BannerAction.valueOf(it.uppercase()) }
                recycle()
            }
        }

        // In the layout editor preview the click handler is not installed.
        if (!isInEditMode) {
            onAttached()
        }
    }

    override fun onAttached() {
        button.setOnClickListener { if (active) listener?.onAction(action) }
    }

    // Binds the child views of the inflated layout
    override fun onDetached() {
        // If a lookup throws, the exception message is logged at error level and the remaining
        // fields stay unassigned.
        try {
            image = findViewById(R.id.component_shortcut_icon)
            title = findViewById(R.id.component_shortcut_text)
            button = findViewById(R.id.component_shortcut_layout)
        } catch (e: Exception) {
            Logger2.debugLogger.log(Logger2.LogLevel.ERROR, "[ShortcutComponent][initView]", e.localizedMessage)
        }
    }
}
