/*
 * Renders AppButton in a fresh Robolectric activity on each call of show and reads the semantics
 * it publishes: its text, whether any node carries LOADING_TAG, the Disabled flag and the click
 * action. show lets the main looper settle, finds the Compose root view under the content view and
 * flattens its unmerged semantics tree into a list, which the small extension queries read. The
 * button's onClick bumps clicks, and JUnit builds a new instance for each test, so it starts at
 * zero each time.
 */
package app.ui7

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app button's enabled and disabled states, as the screens' forms use them. */
@RunWith(RobolectricTestRunner::class)
class AppButtonTest {
    private var clicks = 0

    private fun show(enabled: Boolean, isLoading: Boolean): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppButton(text = "Continue", enabled = enabled, isLoading = isLoading, onClick = { clicks++ })
        }
        // Runs the main looper's tasks that fall due within the next 500 ms, so composition and
        // layout are done before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val out = mutableListOf<SemanticsNode>()
        // Pre-order: the root first, each node before its children.
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // The unmerged tree keeps the text and tag nodes apart from the clickable node; the !!
        // fails the test when no ViewRootForTest lies under the content view.
        walk(findRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Depth-first with the view itself checked first; gives the first ViewRootForTest found, or
     * null.
     */
    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The first node in pre-order with an OnClick action; throws NoSuchElementException when no
     * node has one.
     */
    private fun List<SemanticsNode>.button() = first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    private fun List<SemanticsNode>.texts() = flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    private fun List<SemanticsNode>.hasSpinner() = any { it.config.getOrNull(SemanticsProperties.TestTag) == LOADING_TAG }
    /**
     * Only the presence of Disabled counts, not its value.
     */
    private fun SemanticsNode.isDisabled() = config.getOrNull(SemanticsProperties.Disabled) != null

    @Test
    fun anEnabledButtonShowsItsTextAndTakesTheClick() {
        val nodes = show(enabled = true, isLoading = false)
        assertTrue(nodes.texts().contains("Continue"))
        assertFalse(nodes.hasSpinner())
        assertFalse(nodes.button().isDisabled())
        // Calls the action directly rather than through a touch, so clicks goes from 0 to 1.
        nodes.button().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }

    @Test
    fun aDisabledButtonKeepsItsTextButIsDisabled() {
        val nodes = show(enabled = false, isLoading = false)
        assertTrue(nodes.texts().contains("Continue"))
        assertFalse(nodes.hasSpinner())
        assertTrue(nodes.button().isDisabled())
    }
}
