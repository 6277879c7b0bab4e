/*
 * Binds one shopping list row, showing a formatted name together with the list's element count,
 * and runs a supplied action when the row is tapped.
 */
package app.lists.adapter

import android.view.View
import adapters2.DataBinder
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemNameArrowBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.ShoppingList

/**
 * ViewHolder class
 * Implements a dataBinder
 */
class ShoppingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<ShoppingList> {

    private val binding = ItemNameArrowBinding.bind(itemView)

    override fun bind(data: ShoppingList) = with(binding) {
        nameText.text = itemView.context.getString(
            R.string.list_name_with_product,
            if (data.listType == "default-list" || data.name == "food" || data.name == "nonFood") {
                itemView.context.getString(R.string.store_offline_list_favorite)
            } else {
                data.name
            },
            data.numElements.toString()
        )
    }

    /**
     * Each call replaces the row's earlier click listener, so rebinding a recycled row does not
     * stack actions.
     */
    fun setOnClickAction(functionDetail: () -> Unit) = itemView.setOnClickListener {
        functionDetail()
    }
}
