/*
 * Hosts QuantitySelector in a bare activity and drives it through semantics: nodes are found by
 * test tag, a node counts as enabled when it lacks the Disabled property, and clicks invoke
 * OnClick directly. Every callback appends a labelled entry to reported, so each test checks the
 * whole sequence at the end. show() may run several times in one test; each call builds a new
 * activity, while reported keeps growing across calls.
 */
package app.ui3

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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

/** The cart row's quantity selector: its bounds, the quantities it reports and its typed input. */
@RunWith(RobolectricTestRunner::class)
class QuantitySelectorTest {
    private lateinit var activity: ComponentActivity
    /**
     * Entries such as "up 2" pair the callback that fired with the quantity it reported.
     */
    private val reported = mutableListOf<String>()

    private fun show(quantity: Int, min: Int, max: Int, enabled: Boolean = true, canEdit: Boolean = false) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            QuantitySelector(
                buttonText = "Add", quantity = quantity, isQuantityEnabled = enabled,
                minQuantity = min, maxQuantity = max, canEdit = canEdit,
                onClickButton = { reported += "add $it" },
                onClickIncreaseButton = { reported += "up $it" },
                onClickDecreaseButton = { reported += "down $it" },
                onClickUpdateButton = { reported += "update $it" },
                onTextChange = { reported += "text $it" },
            )
        }
        settle()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(composeRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Only disabled nodes carry Disabled, so a missing property means enabled.
     */
    private fun enabled(tag: String) = tagged(tag).config.getOrNull(SemanticsProperties.Disabled) == null

    private fun click(tag: String) {
        tagged(tag).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun stepperIsBoundedByMinAndMaxAndReportsTheNextQuantity() {
        // At the minimum of 1, decrease is disabled; the increase click reports the next quantity,
        // 2.
        show(quantity = 1, min = 1, max = 3)
        assertFalse(enabled("quantityDecrease"))
        assertTrue(enabled("quantityIncrease"))
        click("quantityIncrease")

        show(quantity = 3, min = 1, max = 3)
        // At the maximum of 3, increase is disabled; the decrease click also reports 2.
        assertFalse(enabled("quantityIncrease"))
        click("quantityDecrease")

        // a maximum of 0 sets no upper bound
        show(quantity = 40, min = 1, max = 0)
        assertTrue(enabled("quantityIncrease"))
        // Only two reports, because the max-0 case is checked for its enabled state and never
        // clicked.
        assertEquals(listOf("up 2", "down 2"), reported)
    }

    @Test
    fun withoutStepperOneButtonReportsOneMore() {
        show(quantity = 0, min = 0, max = 5, enabled = false)
        // With the quantity disabled no stepper is shown, and the single button reports 0 + 1 = 1.
        assertTrue(nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "quantityIncrease" })
        click("quantityButton")
        assertEquals(listOf("add 1"), reported)
    }

    @Test
    fun typedQuantityTakesDigitsOnlyAndIsKeptWithinBoundsOnUpdate() {
        show(quantity = 2, min = 1, max = 10, canEdit = true)
        val field = tagged("quantityField").config[SemanticsActions.SetText].action!!
        // "7a" contains a letter and is refused with no text report, while "25" is reported as
        // typed.
        field.invoke(AnnotatedString("7a"))
        settle()
        field.invoke(AnnotatedString("25"))
        settle()
        click("quantityUpdate")
        // On update, the typed 25 is held to the maximum, so 10 is reported.
        assertEquals(listOf("text 25", "update 10"), reported)
    }
}
