/*
 * Shows ModalSheet inside a bare activity with the sheet already expanded. It checks the sheet
 * through the unmerged semantics tree of the Compose root found under the content view. Texts and
 * the close button are read from that tree, and the close button's click action is invoked
 * directly on the UI thread. The sheet state and a dismiss counter are fields set from the
 * composition and its callback, and each test reads what its own show() produced.
 */
package app.ui.sheet3

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.vellarix.crfmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The modal sheet's close button and its dismiss callback, as the screens' sheets use them. */
@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class ModalSheetTest {
    /**
     * Counts onDismiss calls, so a second call would show as 2.
     */
    private var dismissed = 0
    /**
     * Assigned inside setContent, so it is set only after the first composition.
     */
    private lateinit var state: ModalBottomSheetState

    private fun show(icon: Int?): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Starting expanded puts the title and body in the tree by the time show() returns.
            state = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
            ModalSheet(
                sheetState = state,
                title = "Filters",
                icon = icon,
                onDismiss = { dismissed++ },
                content = { Text("Screen") },
                sheetContent = { Text("Sheet body") },
            )
        }
        settle()
        return activity
    }

    /**
     * Advances the looper two seconds of fake time so that the hide started by a close click can
     * finish before the state is read.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // The !! fails the test at once if no Compose root is found under the content view.
        val root = findRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // The unmerged tree keeps the icon's own node, so its content description can be found
        // even inside a clickable parent.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        // Depth-first search that returns the first ViewRootForTest it meets, or null when there
        // is none.
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The clickable node holding the "Close" icon. */
    private fun closeButton(activity: ComponentActivity): SemanticsNode? {
        var node = nodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close") == true
        }
        // Climbs from the icon to the nearest ancestor with a click action. It returns null when
        // nothing up the chain has one, or when no icon node was found at all.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    private fun texts(activity: ComponentActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theCloseButtonHidesTheSheetAndThenCallsOnDismissOnce() {
        val activity = show(R.drawable.ic_close_bottom_sheet)
        assertTrue(texts(activity).containsAll(listOf("Filters", "Sheet body")))
        assertTrue(state.isVisible)

        val close = closeButton(activity)
        assertNotNull(close)
        // The click runs on the UI thread, and settle then lets the hide animation finish.
        activity.runOnUiThread { close!!.config[SemanticsActions.OnClick].action!!.invoke() }
        settle()

        assertFalse(state.isVisible)
        assertEquals(ModalBottomSheetValue.Hidden, state.currentValue)
        // Exactly one call after the sheet is hidden, neither zero nor two.
        assertEquals(1, dismissed)
    }

    @Test
    fun withoutAnIconTheTitleRowHasNoCloseButton() {
        val activity = show(icon = null)
        assertTrue(texts(activity).contains("Filters"))
        assertNull(closeButton(activity))
        assertEquals(0, dismissed)
    }
}
