/*
 * Overlay panel that inflates its layout into itself, fills five paragraphs with HTML strings and
 * wires two choice buttons plus two dismiss targets. Callers open it with show, which stores the
 * listener the buttons report to, and close it with hide. Both methods keep the visible flag, the
 * view's own visibility and the root container in step, and inside HomeActivity they set its
 * navigation the opposite way.
 */
package com.vellarix.crfmobile.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.FastAcceptSheetBinding
import app.coupon2.setHtmlText
import app.coupon2.setVisibleIf
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity

class RecycleNowSelectionComponent(
    context: Context, attrs: AttributeSet
): ConstraintLayout(context, attrs) {

    private lateinit var binding: FastAcceptSheetBinding
    /**
     * Records whether show or hide ran last; nothing in this class reads it.
     */
    var visible = false

    interface SelectionListener {
        fun onSelected(accept: Boolean)
    }

    /**
     * Assigned only in show, so a button click before the first show throws
     * UninitializedPropertyAccessException; hide keeps the last listener.
     */
    lateinit var mListener: SelectionListener

    init { initViews() }

    private fun setupGuestButton() = with(binding.btnNoAccess) {
        setLeftIconVisible(false)
        setTitle("ACCEDE COMO INVITADO")
        setButtonDrawable(R.drawable.button_white_carrefour)
        setTextColor(R.color.buttons_color)
        setOnClickListener(::onGuestClick)
    }

    private fun setupAccountButton() = with(binding.btnFastAccept) {
        setIconRightVisible(true)
        setTitle("ACCEDE CON SUPERVALLE")
        setIconRight(R.drawable.ic_arrowright)
        setRightImageTintColor(R.color.white)
        setButtonDrawable(R.drawable.button_blue_carrefour)
        setOnClickListener(::onAccountClick)
    }

    /**
     * The guest button reports false and the account button reports true.
     */
    private fun onGuestClick(view: View) {
        mListener.onSelected(false)
    }

    private fun onAccountClick(view: View) {
        mListener.onSelected(true)
    }

    private fun initViews(){
        val view = inflate(context, R.layout.recyclenow_selection_component, this)
        // binding must be assigned first, because the setup methods read it through the property.
        with(FastAcceptSheetBinding.bind(view)){
            binding = this
            setParagraphTexts()
            setupAccountButton()
            setupGuestButton()
            ivClose.setOnClickListener(::onFirstDismiss)
            // Both the close icon and a tap on the root container close the panel without
            // notifying the listener.
            clRoot.setOnClickListener(::onSecondDismiss)
        }
    }

    private fun FastAcceptSheetBinding.setParagraphTexts() {
        txtParagraph0.setHtmlText(context.getString(R.string.recycle_component_zero_paragraph))
        txtParagraph1.setHtmlText(context.getString(R.string.recycle_component_first_paragraph))
        txtParagraph2.setHtmlText(context.getString(R.string.recycle_component_second_paragraph))
        txtParagraph3.setHtmlText(context.getString(R.string.recycle_component_third_paragraph))
        txtParagraph4.setHtmlText(context.getString(R.string.recycle_component_four_paragraph))
    }

    private fun onFirstDismiss(view: View) {
        hide()
    }

    private fun onSecondDismiss(view: View) {
        hide()
    }

    fun show(listener: SelectionListener) {
        visible = true
        visibility = View.VISIBLE
        binding.clRoot.setVisibleIf(true)
        this.mListener = listener
        // Navigation changes only when the context is a HomeActivity.
        if(context is HomeActivity) (context as HomeActivity).setNavigationVisible(false)
    }

    fun hide() {
        visible = false
        binding.clRoot.setVisibleIf(false)
        visibility = View.GONE
        if(context is HomeActivity) (context as HomeActivity).setNavigationVisible(true)
    }
}
