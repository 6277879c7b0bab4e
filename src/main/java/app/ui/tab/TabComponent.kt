/*
 * Inflates a tab layout into a custom view, binds its child views and reads an optional action and
 * title from XML attributes. The constructor's order matters: it inflates the layout, then looks
 * up child views, then applies attributes to them, and attaches the click listener last, outside
 * the layout editor. A click forwards the configured action to the listener, and setters change
 * title, image and colors afterwards.
 */
package app.ui.tab

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import banner.BannerAction
import app.coupon2.loadAppImage
import logging.Logger2
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout
import com.vellarix.crfmobile.R
import java.util.Locale

class TabComponent(
    context: Context,
    attrs: AttributeSet?,
) : ViewStateLayout(context, attrs) {

    lateinit var container: View
    lateinit var title: TextView
    lateinit var imagen: ImageView
    lateinit var divider: View
    lateinit var action: BannerAction
    var listener: TabListener? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.component_tab, this, true)
        onDetached()

        attrs?.let { attributeSet ->
            val styledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.TabComponent)
            // The string at index 0 is upper-cased and matched by name to a BannerAction constant;
            // a value that matches none makes valueOf throw.
            styledAttributes.getString(0)?.let { actionString ->
                action = BannerAction.valueOf(actionString.uppercase(Locale.ROOT))
            }
            styledAttributes.getString(2)?.let { titleString ->
                title.text = titleString.takeIf { !it.isNullOrBlank() && it.isNotEmpty() }
            }

            styledAttributes.recycle()
        }
        if (!isInEditMode) {
            onAttached()
        }
    }

    override fun onAttached() {
        container.setOnClickListener { onContainerClick(it) }
    }

    // Looks up the child views of the inflated layout.
    override fun onDetached() {
        // If a lookup throws, the error is logged, and the fields after it in this block stay
        // unset.
        try {
            container = findViewById(R.id.tab_container)
            title = findViewById(R.id.tab_text)
            imagen = findViewById(R.id.tab_iv)
            divider = findViewById(R.id.divider)
        } catch (exception: Exception) {
            Logger2.instance.e(Logger2.LogLevel.ERROR, "[TabComponent][initView]", exception.localizedMessage)

        }
    }

    fun setTitle(string: String) {
        this.title.text = string
    }

    fun setImage(drawable: Int) {
        this.imagen.loadAppImage(drawable)
    }

    fun setDividerColor(color: Int) {
        divider.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    /**
     * Takes a color resource id; SRC_IN tints only the image's visible pixels.
     */
    fun setImageTintColor(color: Int) {
        imagen.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }

    private fun onContainerClick(view: View) {
        // If no action attribute was given, action is never set and the click
        // is ignored.
        if (!::action.isInitialized) return
        // With no listener set, the click is dropped.
        listener?.onActionRequested(action)

    }

    interface TabListener : ViewStateLayout.ActionView {
        fun onTabSelected()
    }

}
