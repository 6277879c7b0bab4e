/*
 * Base adapter for shopping-list rows that reports the tapped list to a callback.
 */
package app.listing

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.ShoppingList

/**
 * The passed list is copied with toMutableList before it reaches BaseListAdapter.
 */
abstract class BaseShoppingListAdapter<T> (
    list: List<T>,
    private val onClickList: (ShoppingList) -> Unit
) : BaseListAdapter<T>(list.toMutableList()) {


    object ViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return ShoppingListViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ShoppingListViewHolder)
            .setOnDetailClickListener { invokeListClick(position) }
    }

    /**
     * Uses the position captured at bind time and casts the item to ShoppingList, so T must be
     * ShoppingList.
     */
    private fun invokeListClick(position: Int) {
        onClickList(items[position] as ShoppingList)
    }
}
