/*
 * Robolectric tests that host OtpField in a plain ComponentActivity, type into it through the
 * SetText semantics action and read the outcome from the test's own fields. The field's value
 * lives in the Compose state `code`, which onOtpChange writes back, so every typed string
 * round-trips through the field before it is asserted. `completed` counts onOtpComplete calls.
 * Each test must call show first, because close uses the controller that show creates. Every step
 * idles the main looper so recomposition has run before anything is read.
 */
package app.otp3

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
import app.password.FieldErrorState
import app.theme.ProvideAppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch.Companion.composeRoot

/** The registration/recovery OTP field: completion at six characters, and the error shown while incomplete. */
@RunWith(RobolectricTestRunner::class)
class OtpFieldTest {
    /**
     * Backed by mutableStateOf so that writing it from onOtpChange recomposes the field with the
     * new value, as a real caller's state would.
     */
    private var code by mutableStateOf("")
    private var completed = 0
    private lateinit var activity: ComponentActivity
    private lateinit var controller: ActivityController<ComponentActivity>

    /** The field's resend countdown runs while it is shown: close the screen so it stops with the test. */
    @After
    fun close() {
        // Destroying the activity disposes its composition; settle then runs whatever that
        // teardown posts.
        controller.pause().stop().destroy()
        settle()
    }

    private fun show(state: FieldErrorState) {
        // setup() takes the activity through create, start and resume, so setContent composes into
        // a live window.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller.get()
        activity.setContent {
            ProvideAppTheme {
                OtpField(
                    otpValue = code,
                    fieldState = state,
                    onOtpChange = { code = it },
                    onResendCode = {},
                    onOtpComplete = { completed++ },
                )
            }
        }
        settle()
    }

    /**
     * Robolectric's main looper is paused, and idle runs everything posted so far, including
     * recomposition and effects.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Flattens the unmerged semantics tree depth first, so text and actions nested under merged
     * parents are still found.
     */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // The !! makes a test fail at once if no Compose root was found under the content view.
        walk(composeRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun type(text: String) {
        // The first node offering SetText is the OTP input; first throws NoSuchElementException if
        // there is none.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // SetText replaces the whole text, so each call types a complete string rather than
        // appending to it.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /**
     * Nodes without a Text property add nothing because of orEmpty.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun sixCharactersCompleteTheCodeAndLongerInputIsDropped() {
        show(FieldErrorState.Unset)
        type("12345")
        assertEquals("12345", code)
        assertEquals(0, completed)
        type("123456")
        assertEquals("123456", code)
        // Reaching six characters calls onOtpComplete exactly once.
        assertEquals(1, completed)
        type("1234567")
        // Seven characters were sent, but the value stays "123456": input past six is not passed
        // on.
        assertEquals("123456", code)
    }

    @Test
    fun callerErrorShowsTheOtpMessageOnlyWhileIncomplete() {
        show(FieldErrorState.Error("Wrong code"))
        type("12")
        // With an Error state and two digits typed, the field shows its own OTP message.
        assertTrue(texts().contains("The code is not right"))
        type("123456")
        // At six characters that message goes away, while the caller's "Wrong code" text is still
        // shown.
        assertFalse(texts().contains("The code is not right"))
        assertTrue(texts().contains("Wrong code"))
    }
}
