package app.checkout4

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves a gap of 8 dp below every item of a vertical list (the checkout category's products). */
class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
    }
}
