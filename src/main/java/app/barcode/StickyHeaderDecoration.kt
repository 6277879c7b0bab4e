/*
 * Each onDrawOver pass inflates, binds and measures a new header view that is never added to the
 * list; it exists only as a drawing. The StickyHeaderAdapter supplies a row's header position,
 * layout and binding, and says which rows push it.
 */
package app.barcode

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the first visible row's section pinned at the top of the list; the next
 * section's header pushes it up as it arrives.
 */
class StickyHeaderDecoration(private val adapter: StickyHeaderAdapter) : RecyclerView.ItemDecoration() {

    interface StickyHeaderAdapter {
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun getHeaderLayout(headerPosition: Int): Int
        fun bindHeader(header: View, headerPosition: Int)
        fun isSticky(itemPosition: Int): Boolean
        fun hasHeader(itemPosition: Int): Boolean
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val top = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(top)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = adapter.getHeaderPositionForItem(topPosition)
        // hasHeader receives the header position, not the row's.
        if (!adapter.hasHeader(headerPosition)) return

        val header = LayoutInflater.from(parent.context).inflate(adapter.getHeaderLayout(headerPosition), parent, false)
        adapter.bindHeader(header, headerPosition)
        measure(parent, header)

        val next = childUnder(parent, header.bottom)
        // If the row under the header's bottom edge is sticky, the header shifts by that row's top
        // minus the header height: a top of 30 and a height of 50 give -20, moving it 20px up.
        val offset = if (next != null && adapter.isSticky(parent.getChildAdapterPosition(next))) next.top - header.height else 0
        canvas.save()
        // Capped at zero, so the header never drops below the list's top.
        canvas.translate(0f, minOf(offset, 0).toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    /**
     * Gives none when y falls in a gap or past the last child.
     */
    private fun childUnder(parent: RecyclerView, y: Int): View? =
        (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { it.bottom > y && it.top <= y }

    private fun measure(parent: ViewGroup, view: View) {
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, view.layoutParams.width),
            ViewGroup.getChildMeasureSpec(height, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        )
        // Laid out at (0, 0), so header.bottom equals its measured height.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
