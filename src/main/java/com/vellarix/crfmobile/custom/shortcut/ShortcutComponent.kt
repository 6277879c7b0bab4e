/*
 * Defines the base shortcut view: it inflates its layout, binds the icon, text and clickable
 * container, fills them from the shared shortcut attributes and passes container clicks to a
 * ShortcutListener. Binding happens in onDetached right after inflation, because the attribute
 * block and onAttached both dereference the bound views. Unlike the account and new variants, it
 * has no active flag, so every click reaches the listener.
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
import app.ui2.ViewStateLayout
import com.vellarix.crfmobile.R
import java.util.Locale

class ShortcutComponent(context: Context, attrs: AttributeSet?) : ViewStateLayout(context, attrs) {

    lateinit var image: AppCompatImageView
    lateinit var title: AppCompatTextView
    lateinit var button: ConstraintLayout
    lateinit var action: BannerAction
    /**
     * Receives the action on each click; while null, clicks do nothing.
     */
    var listener: ShortcutListener? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.component_shortcut, this, true)

        // Must run before the attribute block, which writes into image and title.
        onDetached()

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableIds.shortcutComponent).apply {
                image.setImageDrawable(getDrawable(1))
                // A blank title such as two spaces clears the text to null; any other value is
                // shown as given.
                getString(2)?.let { title.text = if (it.isBlank() || it.isEmpty()) null else it }
                // Uppercased with the root locale to match a BannerAction constant; an unknown
                // name makes valueOf throw.
                getString(0)?.let { action = BannerAction.valueOf(it.uppercase(Locale.ROOT)) }
                recycle()
            }
        }

        if (!isInEditMode) {
            onAttached()
        }
    }

    /**
     * The handler reads action at click time, so it needs the attribute at index 0 or a later
     * assignment first.
     */
    override fun onAttached() {
        // Clicks reach the listener with the action set by the attribute.
        button.setOnClickListener { listener?.onActionRequested(action) }
    }

    // Binds the child views of the inflated layout
    override fun onDetached() {
        try {
            image = findViewById(R.id.component_shortcut_icon)
            title = findViewById(R.id.component_shortcut_text)
            button = findViewById(R.id.component_shortcut_layout)
        } catch (e: Exception) {
            Logger2.debugLogger.log(Logger2.LogLevel.ERROR, "[ShortcutComponent][initView]", e.localizedMessage)
        }
    }

    /**
     * Listener type for this view; onActionRequested is declared by ViewStateLayout.ActionView.
     */
    interface ShortcutListener : ViewStateLayout.ActionView
}
