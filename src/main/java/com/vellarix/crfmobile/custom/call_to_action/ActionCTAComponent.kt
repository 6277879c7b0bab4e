/*
 * Builds a call-to-action view that inflates its own layout, binds the title, icon and button
 * views, and then applies the action name and title text from XML attributes. A click on the
 * button becomes a request to the listener that carries the configured action. Nothing is sent
 * while either the action or the listener is null. View lookup has to run before the attributes
 * are read, because the attribute code writes to the title field.
 */
package com.vellarix.crfmobile.custom.call_to_action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import banner.BannerAction
import com.vellarix.crfmobile.R
import java.util.Locale
import logging.Logger2
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout

class ActionCTAComponent(
    context: Context,
    attrs: AttributeSet?
) : ViewStateLayout(context, attrs) {

    /**
     * Stays null when the XML gives no action, which makes clicks do nothing.
     */
    var action: BannerAction? = null
    var listener: ActionListener? = null

    lateinit var title: AppCompatTextView
    lateinit var image: AppCompatImageView
    lateinit var button: ConstraintLayout

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.component_action_cta, this, true)
        onDetached()

        if (attrs != null) {
            val styledAttributes = context
                .obtainStyledAttributes(attrs, StyleableIds.actionCtaComponentAttrs)

            // Index 1 holds the title; a blank value such as "  " clears the text instead of
            // showing spaces.
            styledAttributes.getString(1)?.let {
                title.text = it.ifBlank { null }
            }

            // Index 0 is upper-cased with the root locale, so "open" becomes "OPEN" whatever the
            // device locale is; a name with no matching enum constant makes valueOf throw.
            styledAttributes.getString(0)?.let {
                action = BannerAction.valueOf(it.uppercase(Locale.ROOT))
            }

            styledAttributes.recycle()
        }

        if (!this.isInEditMode) {
            onAttached()
        }
    }

    private fun onButtonClicked(view: View) {
        action?.let {
            listener?.onActionRequested(it)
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
            title = findViewById(R.id.component_action_cta_text)
            button = findViewById(R.id.component_action_cta_layout)
            image = findViewById(R.id.component_icon)
        } catch (e: Exception) {
            Logger2.e(
                Logger2.Level.ERROR,
                tag = "[ActionCTACComponent][initView]",
                message = e.localizedMessage.orEmpty()
            )
        }
    }

    interface ActionListener : ViewStateLayout.ActionView

    fun setIconVisible(visible: Boolean) {
        // Checked because a failed lookup is only logged, which would leave image unassigned.
        if (this::image.isInitialized) {
            image.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setTextStyle(@StyleRes style: Int) {
        title.setTextAppearance(style)
    }

}
