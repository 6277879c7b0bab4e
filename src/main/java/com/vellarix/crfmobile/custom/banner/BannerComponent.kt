/*
 * Builds a banner view from a bound layout that holds an image, an icon, a title, a footnote, a
 * button and a link, filled from XML attributes and from setters. Construction inflates the
 * binding, copies its child views into the lateinit fields through onDetached, writes the styled
 * attributes into those fields, then wires clicks through onAttached. The button and the link both
 * report the same parsed action to the listener, and they do so only when that action was set.
 */
package com.vellarix.crfmobile.custom.banner

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import banner.BannerAction
import app.binding2.ComponentBannerBinding
import logging.Logger2
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout
import java.util.Locale

class BannerComponent(context: Context, var attrs: AttributeSet?) :
    ViewStateLayout(context, attrs) {

    interface ActionListener : ViewStateLayout.ActionView {
    }

    var listener: ActionListener? = null

    lateinit var binding: ComponentBannerBinding
    lateinit var bannerImage: AppCompatImageView
    lateinit var bannerIcon: AppCompatImageView
    lateinit var title: AppCompatTextView
    lateinit var footnote: AppCompatTextView
    lateinit var buttonTitle: AppCompatTextView
    lateinit var button: ConstraintLayout
    lateinit var linkTitle: AppCompatTextView
    lateinit var link: ConstraintLayout

    /**
     * Only set when the action attribute is present; a click without it reports nothing to the
     * listener.
     */
    lateinit var action: BannerAction

    init {
        // Runs during construction, after the constructor property attrs is assigned, so init can
        // read it.
        init()
    }

    fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflation attaches the layout to this view, so the binding's children become children of
        // the banner.
        binding = ComponentBannerBinding.inflate(inflater, this, true)

        // Fills the view fields from the binding; it must run before the attribute block, which
        // writes into those fields.
        onDetached()

        attrs?.let { nonNullAttributes ->
            // Indices refer to positions within the banner's styleable array
            context.obtainStyledAttributes(nonNullAttributes, StyleableIds.BANNER_COMPONENT)
                .run {
                    // A missing drawable attribute yields null, which clears any image the layout
                    // had set.
                    val imageFromAttr = getDrawable(2)
                    bannerImage.setImageDrawable(imageFromAttr)
                    val iconFromAttr = getDrawable(1)
                    bannerIcon.setImageDrawable(iconFromAttr)
                    val titleText = getString(6)
                    // A blank value such as "  " becomes null and clears the text, while a missing
                    // attribute leaves the layout's own text untouched; the same holds for the
                    // next three texts.
                    if (null != titleText) title.text = titleText.ifBlank {
                        null
                    }
                    val footnoteText = getString(4)
                    if (null != footnoteText) footnote.text = footnoteText.ifBlank {
                        null
                    }
                    val buttonText = getString(3)
                    if (null != buttonText) buttonTitle.text = buttonText.ifBlank {
                        null
                    }
                    val linkText = getString(5)
                    if (null != linkText) linkTitle.text = linkText.ifBlank {
                        null
                    }
                    val actionText = getString(0)
                    // The attribute value is upper-cased with the root locale before lookup; an
                    // unmatched name throws IllegalArgumentException from valueOf.
                    if (null != actionText) action = BannerAction.valueOf(actionText.uppercase(Locale.ROOT))
                    // Recycled only after every index has been read.
                    recycle()
                }
        }

        // In a layout preview no click listeners are set, so clicks there do nothing.
        if (!isInEditMode) {
            onAttached()
        }

    }


    override fun onDetached() {
        try {
            bannerImage = binding.image
            bannerIcon = binding.icon
            title = binding.title
            footnote = binding.footnote
            buttonTitle = binding.buttonTitle
            button = binding.buttonLayout
            linkTitle = binding.linkTitle
            link = binding.linkLayout
        } catch (e: Exception) {
            // If reading the binding throws, the error is logged and the fields stay unset, so the
            // first later access to any of them throws.
            Logger2.DebugLogger.e(Logger2.LogLevel.ERROR, "[BannerComponent][initView]", e.localizedMessage)
        }
    }

    override fun onAttached() {
        // Inside these lambdas this is the banner, not the clicked view, so both handlers check
        // the banner's own action.
        button.setOnClickListener { onButtonClick(this) }
        link.setOnClickListener { onLinkClick(this) }
    }

    fun setIcon(iconRes: Int) {
        bannerIcon.setImageResource(iconRes)
    }

    fun setTitle(titleText: String) {
        // Replaces whatever text the title attribute set; unlike the attribute path, a blank
        // string is kept as it is.
        title.text = titleText
    }

    fun setLinkTitle(linkText: String) {
        // The underline covers the whole string, so "More" gets a span from 0 to 4, and an empty
        // string gets a zero-length span.
        linkTitle.text = SpannableString(linkText).apply {
            setSpan(UnderlineSpan(), 0, linkText.length, 0)
        }
    }

    private fun onButtonClick(component: BannerComponent) {
        // Nothing is sent when no listener is assigned.
        if (component::action.isInitialized) component.listener?.onActionRequested(component.action)
    }

    private fun onLinkClick(component: BannerComponent) {
        if (component::action.isInitialized) component.listener?.onActionRequested(component.action)
    }

}
