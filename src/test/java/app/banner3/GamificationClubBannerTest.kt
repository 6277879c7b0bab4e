/*
 * Renders the banner composable in a Robolectric activity, collects every semantics node that has
 * a click action, and invokes one of them directly instead of sending touch events. The click
 * callbacks append each opened link and each analytics triple to two lists, and each test compares
 * those lists with their exact expected contents. show must run before clickables, because
 * clickables reads the activity that show assigns.
 */
package app.banner3

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.vellarix.crfmobile.model.club.BannerItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The club's play-and-win banners: several banners go in a carousel whose pages report their
 * position, a lone banner is one card with no position; both open the banner's link.
 */
@RunWith(RobolectricTestRunner::class)
class GamificationClubBannerTest {
    private lateinit var activity: ComponentActivity
    private val opened = mutableListOf<String>()
    /**
     * Each entry is (carousel flag, page index or null, tag), in the order onAnalytics received
     * them.
     */
    private val tracked = mutableListOf<Triple<Boolean, Int?, String>>()

    private fun show(items: List<BannerItem>) {
        // A fresh activity on every call; the lateinit field is assigned here and later read by
        // clickables.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            GamificationClubBanner(items, onClick = { opened += it }, onAnalytics = { c, i, a -> tracked += Triple(c, i, a) })
        }
        // Idling the main looper for a second lets composition and layout finish before the
        // semantics tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Walks the unmerged tree, so each clickable page is found as its own node and not folded into
     * a parent.
     */
    private fun clickables(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) out += n
            n.children.forEach(::walk)
        }
        // The compose view sits somewhere below the content frame; the !! fails the test if no
        // ViewRootForTest is found there.
        walk(findRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Depth-first search that returns the first view implementing ViewRootForTest, or null if no
     * view in the subtree does.
     */
    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun banner(id: String) = BannerItem("https://img.example/$id.png", "https://club.example/$id", "tag-$id")

    @Test
    fun theSecondPageOfTheCarouselOpensItsLinkAndReportsItsPosition() {
        // Two banners make a carousel; index 1 is the page for "b", so it should report position 1
        // and tag-b.
        show(listOf(banner("a"), banner("b")))
        val pages = clickables()
        assertEquals(2, pages.size)

        pages[1].config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf("https://club.example/b"), opened)
        assertEquals(listOf(Triple(true, 1, "tag-b")), tracked)
    }

    @Test
    fun aLoneBannerIsOneCardWithNoPosition() {
        show(listOf(banner("c")))
        val cards = clickables()
        assertEquals(1, cards.size)

        // A single banner is a plain card, so its triple carries false and a null position.
        cards[0].config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf("https://club.example/c"), opened)
        assertEquals(listOf(Triple(false, null, "tag-c")), tracked)
    }
}
