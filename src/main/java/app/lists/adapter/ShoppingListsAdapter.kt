/*
 * Base for shopping list adapters that bind rows through BaseListAdapter and make each row report
 * its ShoppingList when clicked. updateList swaps in a copy of the new list and redraws
 * everything.
 */
package app.lists.adapter

import android.view.View
import adapters2.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.ShoppingList

abstract class ShoppingListsAdapter<T>(
    list: List<T>,
    private val onClickList: (ShoppingList) -> Unit
) : BaseListAdapter<T>(list.toMutableList()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ShoppingListViewHolder).apply {
            // The click reads items at the position captured when the row was bound. Holders must
            // be ShoppingListViewHolder and items ShoppingList, or the casts throw.
            setOnClickAction {
                onClickList(items[position] as ShoppingList)
            }
        }
    }

    fun updateList(listUpdated: List<T>) {
        items = listUpdated.toMutableList()
        notifyDataSetChanged()
    }

    object ViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder = ShoppingListViewHolder(view)
    }
}
