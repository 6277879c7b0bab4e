package testsupport

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect as NodeRect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A finger on the screen: a tap lands where a view is drawn, on the window the user sees, as a
 * touch does. It fails, naming the view, where a user could not tap it: a view 0 wide or high,
 * one that shows no word or picture, or one that another view covers or that stays off screen.
 */
object Finger {

    /** Lays [view]'s window out, brings [view] on screen through its scrolling parents and taps its centre. */
    fun tap(view: View) {
        val root = onScreen(view)
        check(shows(view)) { "${name(view)} shows no word or picture" }
        val (x, y) = centre(view)
        fun reached(taker: View?) = taker != null && (taker === view || (view is ViewGroup && isAncestor(view, taker)) ||
            (!view.isClickable && isAncestor(taker, view)))
        // The finger lifts where the touch reached the view, and is taken off (cancelled) where it did not.
        val taker = touch(root, x, y) { if (reached(it)) MotionEvent.ACTION_UP else MotionEvent.ACTION_CANCEL }
        if (!reached(taker)) throw AssertionError("The touch at ${name(view)}'s centre ($x, $y) reaches ${taker?.let(::name) ?: "no view"}")
        idle()
    }

    /**
     * [pager] slides to its current page as the screen draws its frames (a ViewPager scrolls while
     * drawing): the test class draws natively (@GraphicsMode NATIVE).
     */
    fun slid(pager: androidx.viewpager.widget.ViewPager) {
        val screen = pager.rootView
        val frame = android.graphics.Bitmap.createBitmap(screen.width, screen.height, android.graphics.Bitmap.Config.ARGB_8888)
        repeat(120) {
            if (pager.scrollX != pager.currentItem * pager.width) {
                idleFor(16)
                screen.draw(android.graphics.Canvas(frame))
            }
        }
    }

    /** The system back key pressed and let go on [activity]'s window, as the device's key sends it (to no dialog over it). */
    fun back(activity: android.app.Activity) {
        check(ShadowDialog.getShownDialogs().none { it.isShowing }) { "A dialog over the window takes the key" }
        pressBack(activity.window.decorView)
    }

    /** The system back key pressed and let go on [dialog]'s window, which takes the key over the activity's. */
    fun back(dialog: android.app.Dialog) {
        check(dialog.isShowing) { "The dialog is not shown" }
        pressBack(dialog.window!!.decorView)
    }

    /** The back key down and up on the window whose decor view is [window]. */
    private fun pressBack(window: View) {
        val root = laidOut(window)
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    /** The shown text view under [root]'s window holding [text], brought on screen: a user reads it there. */
    fun seen(root: View, text: String): TextView {
        laidOut(root.rootView)
        val found = textViews(root.rootView).firstOrNull { it.isShown && text in it.text.toString() }
            ?: throw AssertionError("No shown text holds \"$text\"")
        onScreen(found)
        return found
    }

    /** Lays [view]'s window out and scrolls [view] on screen; its window's root, or a failure naming it. */
    fun onScreen(view: View): View {
        val root = laidOut(view.rootView)
        check(view.isShown) { "${name(view)} is not shown" }
        check(view.width > 0 && view.height > 0) { "${name(view)} is ${view.width}x${view.height}" }
        // An answer that comes in while the page scrolls can move the view again: the user scrolls once more.
        for (scroll in 0 until 3) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            laidOut(root)
            if (inWindow(view, root)) break
        }
        val (x, y) = centre(view)
        check(inWindow(view, root)) { "${name(view)} is off screen (its centre at $x, $y)" }
        return root
    }

    private fun inWindow(view: View, root: View): Boolean {
        val visible = Rect()
        val (x, y) = centre(view)
        return view.getGlobalVisibleRect(visible) && visible.contains(x.toInt(), y.toInt()) && x < root.width && y < root.height
    }

    /**
     * [node] (a Compose entry) on the screen of [window]: a scrolling parent brings it into view; its
     * bounds in the window, or a failure when it stays off screen or a touch at its centre reaches
     * another view over it.
     */
    fun onScreen(node: SemanticsNode, window: View): NodeRect {
        val screen = NodeRect(0f, 0f, window.rootView.width.toFloat(), window.rootView.height.toFloat())
        if (!inside(node.boundsInWindow, screen)) settled(node, window)
        var bounds = node.boundsInWindow
        var parent = node.parent
        while (!inside(bounds, screen) && parent != null) {
            parent.config.getOrNull(SemanticsActions.ScrollBy)?.action?.let { scroll ->
                val view = parent!!.boundsInWindow.intersect(screen)
                // An item a lazy list composed ahead of its place has no bounds yet: the list moves on
                // (half its height a swipe) until it places the item.
                repeat(40) {
                    if (node.boundsInWindow.width == 0f && view.height > 0f) { scroll(0f, view.height / 2); settled(node, window) }
                }
                bounds = node.boundsInWindow
                if (bounds.width == 0f) return@let
                val dy = if (bounds.top < view.top) bounds.top - view.top else maxOf(0f, minOf(bounds.bottom - view.bottom, bounds.top - view.top))
                val dx = if (bounds.left < view.left) bounds.left - view.left else maxOf(0f, minOf(bounds.right - view.right, bounds.left - view.left))
                scroll(dx, dy)
                // Compose animates a scroll: its frames come with the clock.
                settled(node, window)
                bounds = node.boundsInWindow
            }
            parent = parent.parent
        }
        check(inside(bounds, screen) && bounds.width > 0 && bounds.height > 0) { "The entry ${node.config} is off screen at $bounds" }
        // A touch at its centre reaches the Compose view that draws it, not a view over it.
        val host = host(node)
        val taker = touch(host.rootView, bounds.center.x, bounds.center.y) { MotionEvent.ACTION_CANCEL }
        check(taker === host || (taker != null && isAncestor(host, taker)) ||
            (node.config.getOrNull(SemanticsActions.OnClick) == null && (taker == null || isAncestor(taker, host)))) {
            "The touch at the centre ${bounds.center} of the entry ${node.config.getOrNull(SemanticsProperties.Text) ?: node.config} reaches " +
                "${generateSequence(taker) { it.parent as? View }.firstOrNull { it.id != View.NO_ID }?.let(::name) ?: taker?.let(::name)}, which covers it"
        }
        return bounds
    }

    /** Brings [node] (a Compose entry) on screen and taps its centre, as a finger does, where no view covers it. */
    fun tap(node: SemanticsNode, window: View) {
        val at = onScreen(node, window).center
        touch(host(node).rootView, at.x, at.y) { MotionEvent.ACTION_UP }
        idle()
    }

    /** Taps the words [part] inside [node]'s text (a link in a sentence), where the text's layout puts them (a test that draws natively: the legacy layout places no glyphs), as a finger does. */
    fun tapText(node: SemanticsNode, window: View, part: String) {
        val bounds = onScreen(node, window)
        val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single()
        val start = layout.layoutInput.text.text.indexOf(part)
        val y = layout.size.height / 2f
        val x = (0 until layout.size.width).map { it + 0.5f }.first { layout.getOffsetForPosition(Offset(it, y)) in start until start + part.length }
        touch(host(node).rootView, bounds.left + x, bounds.top + y) { MotionEvent.ACTION_UP }
        idle()
    }

    /** The Compose view that draws [node] (its owner, which Compose keeps internal). */
    private fun host(node: SemanticsNode) = node.layoutInfo.let { it.javaClass.getMethod("getOwner\$ui").invoke(it) } as View

    /** A finger down at ([x], [y]) on [root]'s window, then [end] (up or cancel): the view that took the down. */
    private fun touch(root: View, x: Float, y: Float, end: (View?) -> Int): View? {
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        return taker(root).also { root.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, end(it), x, y, 0)) }
    }

    /**
     * A sheet slides in, and a page settles, in frames, which come as the clock moves: frames run
     * (16 ms each) until [node] has stayed put for three of them.
     */
    private fun settled(node: SemanticsNode, window: View) {
        var last = node.positionInWindow to node.size
        var still = 0
        for (frame in 0 until 120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Compose lays out as it draws, and Robolectric draws nothing: the window's Compose views lay out here.
            composeViews(window.rootView).forEach { it.measureAndLayoutForTest() }
            val now = node.positionInWindow to node.size
            still = if (now == last) still + 1 else 0
            last = now
            if (frame >= 5 && still >= 3) return
        }
    }

    private fun composeViews(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun inside(bounds: NodeRect, screen: NodeRect) = bounds.width > 0 && bounds.height > 0 &&
        bounds.center.x in screen.left..screen.right && bounds.center.y in screen.top..screen.bottom

    private fun laidOut(root: View): View {
        idle()
        repeat(10) { if (root.isLayoutRequested) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        return root
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun centre(view: View): Pair<Float, Float> {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        return Pair(at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** The view that took the last down: the deepest of the window's touch targets. */
    private fun taker(root: View): View? {
        val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        var view = root
        while (view is ViewGroup) {
            val target = first.get(view) ?: break
            view = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
        }
        return if (view === root && !root.isClickable) null else view
    }

    private fun isAncestor(ancestor: View, view: View): Boolean {
        var parent = view.parent
        while (parent is View) {
            if (parent === ancestor) return true
            parent = parent.parent
        }
        return false
    }

    /** A word or a picture shown by [view] or a child of it. */
    private fun shows(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && when {
        view is TextView && (view.text.isNotBlank() || (view.text.isEmpty() && !view.hint.isNullOrBlank()) ||
            view.compoundDrawables.any { it != null }) -> true
        view is ImageView -> view.drawable != null || view.background != null
        view is SwitchCompat -> view.thumbDrawable != null
        view is CompoundButton -> view.buttonDrawable != null
        view.javaClass.name.startsWith("androidx.compose.ui.platform.") -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it)) }
        else -> view.background != null
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun name(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        return "${view.javaClass.simpleName}${id?.let { " $it" } ?: ""}" +
            ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")
    }
}

/** A finger's tap on the node as a user finds it: brought on screen by a scrolling parent, touched at its centre. */
fun SemanticsNodeInteraction.tap(window: View) {
    Finger.onScreen(fetchSemanticsNode(), window)
    performTouchInput { click() }
}

/** The node a user reads: brought on screen by a scrolling parent, and there. */
fun SemanticsNodeInteraction.seen(window: View): SemanticsNodeInteraction = also { Finger.onScreen(fetchSemanticsNode(), window) }
