/*
 * Extends Material's TextInputLayout so the background of its EditText follows an integer state
 * code. setState stores the code and reruns drawableStateChanged, which picks one of four
 * backgrounds. setError moves the state to the error code whenever it gets non-null text.
 */
package com.vellarix.crfmobile.custom.edittext

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout
import com.vellarix.crfmobile.R

import logging.Logger2

class CustomTextInputLayout(
    context: Context,
    attrs: AttributeSet?
) : TextInputLayout(context, attrs) {

    /**
     * When false, setError removes the error icon drawable before showing the message.
     */
    var showDefaultErrorIcon = true

    // -1 error, 0 default, 1 ok, 2 editing
    private var state = 0

    init {
        setState(0)
    }

    fun getState(): Int = state

    fun setState(state: Int) {
        this.state = state
        // Calling drawableStateChanged directly applies the new background at once, instead of
        // waiting for a drawable-state change.
        drawableStateChanged()
    }

    override fun setError(errorText: CharSequence?) {
        if (!showDefaultErrorIcon) {
            errorIconDrawable = null
        }
        super.setError(errorText)
        // The state goes through setState, so the error background is drawn right away. A null
        // error leaves the state as it was.
        if (errorText != null)
            setState(-1)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        // editText stays null until a child EditText is added, so backgrounds are only set once
        // one exists.
        val th: EditText? = editText

        if (th != null) {
            Logger2.log("CUSTOM LAYOUT STATE:$state")
            // Codes outside -1..2 leave the current background unchanged.
            when (state) {
                -1 -> th.setBackgroundResource(R.drawable.login_edittext_background_ko)
                0 -> th.setBackgroundResource(R.drawable.login_edittext_background)
                1 -> th.setBackgroundResource(R.drawable.login_edittext_background_ok)
                2 -> th.setBackgroundResource(R.drawable.login_edittext_background_edit)
            }

        }
    }

}
