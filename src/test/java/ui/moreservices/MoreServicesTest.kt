/*
 * Renders the MoreServices composable straight into a Robolectric ComponentActivity, without a
 * compose test rule. It then walks the unmerged semantics tree by hand, both to read texts in tree
 * order and to fire click actions directly. The checks are that the personal services appear, that
 * only active store services appear sorted by their order, and that clicks reach the matching
 * callback.
 */
package ui.moreservices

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
import app.services2.MoreItem
import app.services2.ServiceConfiguration
import app.services2.ServiceDestination
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's More tab: the personal services and the store's active services, in their order. */
@RunWith(RobolectricTestRunner::class)
class MoreServicesTest {

    /**
     * Only id, title, active and order vary; the destination URL is built from the id.
     */
    private fun service(id: String, title: String, active: Boolean, order: Int) =
        ServiceConfiguration(id, title, "", active, order, ServiceDestination.External("https://shop.example/$id"))

    /**
     * Depth-first search of the view tree for the Compose host implementing ViewRootForTest, whose
     * semanticsOwner exposes the tree; it returns null if none is found.
     */
    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Pre-order: a node's own Text values come before its children's, so the list follows
     * on-screen tree order.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * Nodes carrying an OnClick action, each ancestor listed before its descendants.
     */
    private fun SemanticsNode.clickables(): List<SemanticsNode> =
        (if (config.getOrNull(SemanticsActions.OnClick) != null) listOf(this) else emptyList()) + children.flatMap { it.clickables() }

    @Test
    fun showsPersonalAndActiveServicesAndReportsTheClickedOnes() {
        val personal = mutableListOf<MoreItem>()
        val carrefour = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MoreServices(
                advantages = emptyList(),
                moreServices = emptyList(),
                onAdvantageClick = {},
                onMoreServiceClick = {},
                personalServices = listOf(MoreItem.Contact),
                onPersonalServiceClick = { personal += it },
                carrefourServices = listOf(service("b", "Travel", true, 2), service("a", "Insurance", true, 1), service("c", "Hidden", false, 0)),
                onCarrefourServiceClick = { carrefour += it.id },
            )
        }
        // Advances the looper 500 ms, since there is no compose rule to wait for idleness.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The unmerged tree keeps each Text as its own node even inside clickable rows.
        val root = findRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode

        val texts = root.texts()
        // Filtering to the three titles ignores other screen text while still checking their
        // relative order.
        assertEquals(listOf("Contact", "Insurance", "Travel"), texts.filter { it in setOf("Contact", "Insurance", "Travel") })
        assertFalse(texts.contains("Hidden"))
        for (title in listOf("Contact", "Insurance", "Travel")) {
            // Invokes the first clickable in pre-order whose subtree holds the title, calling its
            // OnClick action without a touch event.
            root.clickables().first { title in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        assertEquals(listOf(MoreItem.Contact), personal)
        // Only the active services' ids, in click order: Insurance ("a"), then Travel ("b").
        assertEquals(listOf("a", "b"), carrefour)
    }
}
