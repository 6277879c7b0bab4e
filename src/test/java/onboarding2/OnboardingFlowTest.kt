package onboarding2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import navigation4.Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The dynamic onboarding's step sequence: the cards step's button goes on to the next step, the last step finishes. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private var finished = 0
    private lateinit var activity: ComponentActivity

    private fun start(steps: List<Route>) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { OnboardingFlow(steps = steps, onFinished = { finished++ }) }
        settle()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(findRoot(activity.findViewById<ViewGroup>(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        nodes().first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                    n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } })
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Compose sends state changes made outside a composition on the dispatcher of the first
        // test's main looper; here they are sent directly, so the order of the test classes does not matter.
        Snapshot.sendApplyNotifications()
        settle()
    }

    @Test
    fun theCardsButtonGoesOnToTheLocationStep() {
        start(listOf(Route.CardsRoute, Route.LocationRoute))
        assertTrue(texts().contains("Your cards"))
        click("Continue")
        assertTrue(texts().contains("Allow location"))
        assertFalse(texts().contains("Your cards"))
        assertEquals(0, finished)
    }

    @Test
    fun theLastStepsButtonFinishesTheFlow() {
        start(listOf(Route.CardsRoute))
        click("Continue")
        assertEquals(1, finished)
    }
}
