/*
 * Shows a single string as the row's name text. BaseListAdapter's view holder factory wraps every
 * created view in this holder.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.NamePointsItemBinding

class NameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<String> {
    private val binding = NamePointsItemBinding.bind(itemView)

    override fun bind(name: String) {
        binding.nameText.text = name
    }
}
