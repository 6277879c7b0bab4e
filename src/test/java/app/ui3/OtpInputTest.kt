/*
 * Hosts OtpInput in a bare activity, with its value and state held in Compose snapshot fields, so
 * changing them from the test recomposes the field. Typing goes through the field's SetText
 * semantics action, and the value the field accepts comes back through onValueChange into code.
 * Settling the main looper after each change lets recomposition run before the tree is read.
 */
package app.ui3

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch.Companion.composeRoot

/** The one-time-code input's validation (digits only, at most its length) and its error state. */
@RunWith(RobolectricTestRunner::class)
class OtpInputTest {
    /**
     * Starts empty, and only onValueChange writes it, so a refused edit leaves the previous value
     * in place.
     */
    private var code by mutableStateOf("")
    private var state: FieldState by mutableStateOf(FieldState.Idle)
    private lateinit var activity: ComponentActivity

    private fun show() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { OtpInput(value = code, length = 4, state = state, onValueChange = { code = it }) }
        settle()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(composeRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun type(text: String) {
        // The first node with a SetText action is taken as the field.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun onlyDigitsUpToTheLengthAreAccepted() {
        show()
        type("12")
        assertEquals("12", code)
        // "12a" contains a letter, so the whole edit is refused and "12" stays.
        type("12a")
        assertEquals("12", code)
        type("1234")
        assertEquals("1234", code)
        // "12345" is longer than length 4, so it is refused and "1234" stays.
        type("12345")
        assertEquals("1234", code)
    }

    @Test
    fun anErrorShowsItsMessageUnderTheFieldAndIdleShowsNone() {
        show()
        assertFalse(texts().contains("Wrong code"))
        // Writing the state field schedules recomposition, and settle() runs it.
        state = FieldState.Error("Wrong code")
        settle()
        assertTrue(texts().contains("Wrong code"))
        state = FieldState.Idle
        settle()
        assertFalse(texts().contains("Wrong code"))
    }
}
