/*
 * Fills each cell of a discount grid with one string through an ArrayAdapter, reusing recycled
 * cell views. A new cell is inflated from layoutResourceId, and its holder is stored in the view's
 * tag. A recycled cell gets its holder back from that tag, which avoids another findViewById.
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

class DiscountGridAdapter(private val ctx: Context, private val layoutResourceId: Int, data: ArrayList<String>) : ArrayAdapter<String>(ctx, layoutResourceId, data) {

    /**
     * Caches the name TextView. Here the RecyclerView.ViewHolder base serves only as an object
     * kept in the view tag.
     */
    class DiscountGridViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.discounts_name)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: DiscountGridViewHolder

        if (convertView == null) {
            val inflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(layoutResourceId, parent, false)!!
            holder = DiscountGridViewHolder(convertView)
            convertView.tag = holder
        } else {
            // Relies on every convertView having been created by this method, since only those
            // views carry a DiscountGridViewHolder tag.
            holder = convertView.tag as DiscountGridViewHolder
        }
        // A null item results in empty text.
        val item = getItem(position)
        holder.nameText.text = item
        return convertView!!
    }

}
