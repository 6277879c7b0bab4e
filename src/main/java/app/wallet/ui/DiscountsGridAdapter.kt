/*
 * Shows a list of strings, one per row in a single text view, and reuses row views through a
 * holder stored in each view's tag.
 */
package app.wallet.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R

class DiscountsGridAdapter(
    private val ctx: Context,
    private val layoutResourceId: Int,
    data: ArrayList<String>,
) :
    ArrayAdapter<String>(ctx, layoutResourceId, data) {

    /**
     * Inflates a row only when no recycled view is passed in; otherwise the holder comes back from
     * the tag, so the text view lookup runs once per row view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row = convertView
        val holder: DiscountViewHolder

        if (row == null) {
            val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(layoutResourceId, parent, false)
            holder = DiscountViewHolder(row)
            row.tag = holder
        } else {
            holder = row.tag as DiscountViewHolder
        }

        val item = getItem(position)
        // Set on every call, because a reused row still shows the string of the position it held
        // before.
        holder.nameView.text = item

        return row
    }

    class DiscountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.discounts_name)
    }
}
