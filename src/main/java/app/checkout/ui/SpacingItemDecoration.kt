/*
 * Sets only the right edge of each child's offset, by comparing the child's adapter position with
 * the adapter's item count.
 */
package app.checkout.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [spacing] pixels after every item but the last one. */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 3 items, last is 2, so positions 0 and 1 get the gap.
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.right = spacing
        }
    }
}
