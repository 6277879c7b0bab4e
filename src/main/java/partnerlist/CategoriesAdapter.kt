/*
 * Shows category filters as clickable rows, each styled by the item's own selected flag. A tap
 * reports only the row position to the listener, and the adapter never changes selection itself.
 * To show a new selection, the listener's owner must update the list and pass it to setItems,
 * which swaps the list and rebinds every row.
 */
package partnerlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ParentLinkItemBinding
import app.coupon2.inflateLayout
import app.coupon2.setTextColorRes
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.partners.CategoriesFilter

class CategoriesAdapter(
    private var items: List<CategoriesFilter>,
    private val context: Context,
    private val listener: CategoryClickListener
) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = parent.inflateLayout(R.layout.item_category_partners)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is replaced on each bind and captures the position at that moment. Because
        // setItems rebinds every row, the captured position matches the current list.
        holder.setOnItemClickListener {
            listener.onCategorySelected(position)
        }
    }

    override fun getItemCount() = items.size

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated item_category_partners layout must contain the views this binding expects,
         * or binding fails.
         */
        private val binding = ParentLinkItemBinding.bind(view)

        fun bind(item: CategoriesFilter) {
            binding.parentLinkName.text = item.name

            // Both branches set the background and the text colour, so a recycled row never keeps
            // the previous item's selected styling.
            if (item.selected) {
                binding.parentLinkCard.background = ContextCompat.getDrawable(itemView.context, R.drawable.border_child_links_black_white_uniform)
                binding.parentLinkName.setTextColorRes(R.color.black)
            } else {
                binding.parentLinkCard.background = ContextCompat.getDrawable(itemView.context, R.drawable.border_child_links)
                binding.parentLinkName.setTextColorRes(R.color.colorPrimaryDark)
            }
        }

        fun setOnItemClickListener(clickListener: () -> Unit) {
            itemView.setOnClickListener { clickListener() }
        }
    }

    interface CategoryClickListener {
        fun onCategorySelected(position: Int)
    }

    fun setItems(categoriesFilters: List<CategoriesFilter>){
        items = categoriesFilters
        // This refreshes every row at once without item animations, which also clears positions
        // captured by earlier binds.
        notifyDataSetChanged()
    }
}
