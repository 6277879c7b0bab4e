/*
 * Keeps a background drawable in step with a FieldState. setState and setError store the state and
 * call drawableStateChanged, which picks one of four input backgrounds. The framework also calls
 * drawableStateChanged on its own drawable-state changes, so the stored background is applied
 * again each time.
 */
package com.evverel.core.view.widget.input

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import resources.Drawables

class C4TextEditText(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {
    private var fieldState: FieldState = FieldState.DefaultState

    init {
        setState(FieldState.DefaultState)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // The superclass constructor calls this before fieldState is initialized.
        val state: FieldState? = fieldState
        if (state == null) return
        setBackgroundResource(
            when (state) {
                FieldState.DefaultState -> { Drawables.input_default }
                FieldState.FocusedState -> { Drawables.input_focused }
                FieldState.FilledState -> { Drawables.input_filled }
                FieldState.ErrorState -> { Drawables.input_error }
            }
        )
    }

    override fun setError(error: CharSequence?) {
        super.setError(error)
        // Any call, including one with null, switches to ErrorState, and only setState leaves it.
        fieldState = FieldState.ErrorState
        drawableStateChanged()
    }

    fun setState(fieldState: FieldState) {
        this.fieldState = fieldState
        drawableStateChanged()
    }
}
