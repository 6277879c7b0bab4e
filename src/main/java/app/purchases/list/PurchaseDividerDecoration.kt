/*
 * Paints dividers in onDraw, before the rows draw, spanning the width inside the horizontal
 * padding.
 */
package app.purchases.list

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/** Draws the divider drawable under every purchase row but the last. */
class PurchaseDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Counts attached children, not adapter items, so zero or one child draws nothing.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            // A drawable with no intrinsic height (-1) still gets a 1-pixel band.
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(canvas)
        }
    }
}
