/*
 * Shows MoreInfo entries as a title plus a description in a RecyclerView. Assigning listItems
 * redraws every row. Each holder builds its description from the item's value and its named
 * sub-entries. It collapses rows with no text to zero size and restores the layout params captured
 * when the holder was created once such a row is reused for an item with text.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MoreInfoBinding
import app.coupon2.inflateLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.MoreInfo
import kotlin.properties.Delegates

class MoreInfoAdapter(listItems: List<MoreInfo> = listOf()) :
    RecyclerView.Adapter<MoreInfoAdapter.MoreInfoViewHolder>() {

    /**
     * Any reassignment triggers a full redraw, even with an equal list; changing the contents of
     * the same list object does not.
     */
    var listItems: List<MoreInfo> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: MoreInfoViewHolder, position: Int) {
        holder.bind(listItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreInfoViewHolder {
        return MoreInfoViewHolder(parent.inflateLayout(R.layout.item_more_info))
    }

    class MoreInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = MoreInfoBinding.bind(view)
        /**
         * Copied once when the holder is created, so it keeps the original size after the row is
         * collapsed; it is null when the view had no params at that time, and then the restore
         * step leaves the params unchanged.
         */
        private val defaultLayoutParams = view.layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) RecyclerView.LayoutParams(it) else RecyclerView.LayoutParams(it)
        }
        fun bind(item: MoreInfo?) {
            if (item == null) return
            with(binding) {
                tvTittleMoreInfo.text = item.nombre.orEmpty()
                var descriptionText = item.valor.orEmpty()

                // Only sub-entries with both a name and a value are appended, one line each; e.g.
                // value "A" with entries (L, 5) and (M, null) gives "A\nL: 5".
                if (item.listaInfo?.isNotEmpty() == true) {
                    item.listaInfo.forEach {
                        if (!it?.nombre.isNullOrEmpty() && !it?.valor.isNullOrEmpty()) {
                            descriptionText += "\n${it?.nombre}: ${it?.valor}"
                        }
                    }
                }

                tvDescription.text = descriptionText

                // Collapse rows that have nothing to show
                if (tvTittleMoreInfo.text.isEmpty() && tvDescription.text.isEmpty()) {
                    itemView.isVisible = false
                    // Hiding alone would still leave a slot in the list; zero-size params make the
                    // row take no space.
                    itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                } else if (!itemView.isVisible) {
                    itemView.isVisible = true
                    // A new copy is passed so the stored default is never shared with, or changed
                    // through, the view.
                    defaultLayoutParams?.let { itemView.layoutParams = RecyclerView.LayoutParams(it) }
                }
            }
        }

    }
}
