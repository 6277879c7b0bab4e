/*
 * Checks which fill colour the C4 input and C4 button draw in each of their states, under
 * Robolectric with the app theme. Both tests read the view's background through fillColor. They
 * compare it with a drawable resource's colour or with a fixed ARGB value. The input is driven
 * through error and setState; the button is driven through XML attributes, isEnabled and setStyle.
 */
package com.evverel.core.view.widget

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.evverel.core.view.widget.button.C4Button
import com.evverel.core.view.widget.input.C4TextEditText
import com.evverel.core.view.widget.input.FieldState
import com.vellarix.crfmobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The C4 input's field states and the C4 button's level and enabled states, as the screens use them. */
@RunWith(RobolectricTestRunner::class)
class C4WidgetsTest {
    /**
     * The theme is set on the context before any widget is built, so the widgets can resolve their
     * themed attributes.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>().also {
        it.setTheme(R.style.AppTheme)
    }

    private fun fillColor(view: View): Int {
        // A StateListDrawable reports the layer picked by its current drawable state; any other
        // background is used as it is. The cast fails the test if that layer is not a
        // GradientDrawable.
        val drawable = view.background.let { if (it is StateListDrawable) it.current else it }
        return (drawable as GradientDrawable).color!!.defaultColor
    }

    /**
     * The expected input colours come from the resources themselves, so the input assertions do
     * not hang on their exact values.
     */
    private fun fillOf(res: Int): Int = (context.getDrawable(res) as GradientDrawable).color!!.defaultColor

    @Test
    fun inputShowsTheBackgroundOfItsStateAndAnErrorWinsUntilTheStateChanges() {
        val input = C4TextEditText(context, Robolectric.buildAttributeSet().build())
        assertEquals(fillOf(R.drawable.input_default), fillColor(input))

        input.error = "Wrong"
        assertEquals(fillOf(R.drawable.input_error), fillColor(input))
        // focus changes refresh the drawable state but keep the error background
        input.refreshDrawableState()
        assertEquals(fillOf(R.drawable.input_error), fillColor(input))

        input.setState(FieldState.FilledState)
        assertEquals(fillOf(R.drawable.input_filled), fillColor(input))
    }

    @Test
    fun buttonTakesItsLevelFromXmlAndGreysOutWhenDisabled() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.c4ButtonLevel, "0")
            .addAttribute(R.attr.c4ButtonSize, "0")
            .build()
        val button = C4Button(context, attrs)
        assertEquals(0xFF00529C.toInt(), fillColor(button))
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.c4_button_min_height_s), button.minHeight)

        button.isEnabled = false
        assertEquals(0xFFD9D9D9.toInt(), fillColor(button))

        button.isEnabled = true
        button.setStyle(C4Button.ButtonLevel.LEVEL_1)
        assertEquals(0xFFFFFFFF.toInt(), fillColor(button))
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.c4_button_min_height_m), button.minHeight)
    }
}
