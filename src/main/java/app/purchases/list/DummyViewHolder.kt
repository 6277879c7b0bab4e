/*
 * View holder for a placeholder row: it binds the empty layout to the row view, and bind does
 * nothing with its Unit argument.
 */
package app.purchases.list

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.EmptyLayoutBinding

internal class DummyViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder< Unit > {
    private val binding = EmptyLayoutBinding.bind(itemView)

    override fun bind(data: Unit) {
    }
}
