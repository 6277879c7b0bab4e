/*
 * Shows the customer's lists as checkable rows followed by one extra footer row that hosts a
 * list-creation component. Tapping either the checkbox or the row flips the list's isSelected flag
 * in place, reports the list through lambdaList and redraws that row. The footer's component is
 * handed out once, when its holder is created, through componentListCreation. DiffUtil matches
 * rows by id and redraws them when the lists stop being equal.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckableListItemBinding
import app.binding2.ComponentListCreationBinding
import app.coupon2.inflateLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.lists.ComponentListCreation
import com.vellarix.crfmobile.ecommerce.model.CustomerList

@StabilityInferred(parameters = 1)
class CustomerListAdapter(
        private val lambdaList: (CustomerList) -> Unit,
        private val componentListCreation: (ComponentListCreation) -> Unit
) : ListAdapter<CustomerList, RecyclerView.ViewHolder>(
        ListItemDiffCallback()
) {
    /**
     * Flips the flag on the list object itself, so the change is visible to whoever holds the same
     * instance, then redraws only that row.
     */
    private val toggleSelectionFromCheckbox: (CustomerList, Int, View) -> Unit = { list, index, _ ->
        list.isSelected = !list.isSelected
        lambdaList(list)
        notifyItemChanged(index)
    }

    private val toggleSelectionFromRow: (CustomerList, Int, View) -> Unit = { list, index, _ ->
        list.isSelected = !list.isSelected
        lambdaList(list)
        notifyItemChanged(index)
    }

    companion object {
        private const val FAVORITE_LIST = 0
        private const val FOOTER = 1
    }

    // One extra row at the end for the list-creation footer
    override fun getItemCount(): Int {
        return currentList.size + 1
    }

    /**
     * The footer is the index just past the data; with three lists, positions 0 to 2 are lists and
     * position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int =
            if (position == currentList.size) FOOTER else FAVORITE_LIST

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have nothing to bind here, so they are skipped.
        if (getItemViewType(position) == FAVORITE_LIST) {
            // The safe cast turns a mismatched holder into null, and the null-safe chain then
            // skips the row instead of crashing.
            with(holder as? FavoriteListViewHolder?) {
                this?.binding?.let { binding ->
                    val item = getItem(position)
                    binding.nameText.text =
                            if (item.name == "food" || item.name == "nonFood") "Favoritos"
                            else item.name
                    binding.checkBox.isChecked = item.isSelected
                    // The position captured here is the one passed to notifyItemChanged, so the
                    // row redrawn is the one at that index at bind time.
                    binding.checkBox.setOnClickListener { view ->
                        toggleSelectionFromCheckbox(item, position, view)
                    }
                    binding.container.setBackgroundResource(
                            if (item.isSelected) R.drawable.border_list_selected
                            else R.drawable.border_list_unselected
                    )
                    binding.container.setOnClickListener { view ->
                        toggleSelectionFromRow(item, position, view)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than FAVORITE_LIST gets a footer holder.
        return if (viewType == FAVORITE_LIST) {
            FavoriteListViewHolder(parent.inflateLayout(R.layout.item_list_favorite_components))
        } else {
            FooterViewHolder(parent.inflateLayout(R.layout.item_list_favorite_footer), componentListCreation)
        }
    }

    private class ListItemDiffCallback : DiffUtil.ItemCallback<CustomerList>() {
        override fun areItemsTheSame(oldItem: CustomerList, newItem: CustomerList): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CustomerList, newItem: CustomerList): Boolean {
            // Uses CustomerList's equals, so content changes are detected only as far as that
            // equality covers.
            return oldItem == newItem
        }
    }

    @StabilityInferred(parameters = 0)
    class FavoriteListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = CheckableListItemBinding.bind(view)
    }

    @StabilityInferred(parameters = 1)
    class FooterViewHolder(
        view: View,
        lambda: (ComponentListCreation) -> Unit,
    ): RecyclerView.ViewHolder(view) {

        /**
         * The component is passed to the callback once per holder creation, not on every bind.
         */
        init{
            val binding = ComponentListCreationBinding.bind(view)
            lambda(binding.componentListCreation)
        }
    }
}
