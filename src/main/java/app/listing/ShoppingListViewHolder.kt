/*
 * Shows a shopping list's name inside the list_name string and reports row taps to a callback.
 */
package app.listing

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ArrowItemBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.ShoppingList

class ShoppingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<ShoppingList> {

    private val binding: ArrowItemBinding = ArrowItemBinding.bind(itemView)

    override fun bind(data: ShoppingList) {
        val favoriteName = itemView.context.getString(R.string.store_offline_list_favorite)

        // The default list and the food / nonFood lists are shown under the favorite name
        val name = if (data.listType != "default-list"
            && data.name != "food"
            && data.name != "nonFood"
        ) data.name
        else favoriteName

        // Example: a list of type default-list, or one named food, shows the favorite string; any
        // other list shows its own name.
        binding.textName.text = itemView.context.getString(R.string.list_name, name)
    }

    fun setOnDetailClickListener(
        functionDetail: () -> Unit
    ) {
        // The whole row is the click target, and each new call replaces the previous listener.
        itemView.setOnClickListener {
            functionDetail()
        }
    }
}
