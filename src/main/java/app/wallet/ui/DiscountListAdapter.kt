/*
 * Fills each row of a discount list with one string through an ArrayAdapter, reusing recycled row
 * views. A new row is inflated from layoutResourceId, and its holder is stored in the view's tag.
 * A recycled row gets its holder back from that tag, which avoids another findViewById.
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

class DiscountListAdapter(private val ctx: Context, private val layoutResourceId: Int, data: ArrayList<String>) : ArrayAdapter<String>(ctx, layoutResourceId, data) {

    /**
     * Caches the name TextView. Here the RecyclerView.ViewHolder base serves only as an object
     * kept in the view tag.
     */
    class DiscountViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.discounts_list_name)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView1 = convertView
        val holder: DiscountViewHolder

        if (convertView1 == null) {
            val inflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView1 = inflater.inflate(layoutResourceId, parent, false)!!
            holder = DiscountViewHolder(convertView1)
            convertView1.tag = holder
        } else {
            // Relies on every convertView having been created by this method, since only those
            // views carry a DiscountViewHolder tag.
            holder = convertView1.tag as DiscountViewHolder
        }
        // A null item results in empty text.
        val item = getItem(position)
        holder.nameText.text = item
        return convertView1!!
    }

}
