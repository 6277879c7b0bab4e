/*
 * Shows one text string per row by writing it into the bound layout's textInfo view; the string
 * comes from bind, which a data binder caller supplies.
 */
package adapter

import android.view.View
import adapters2.DataBinder
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TextInfoBinding2

@StabilityInferred(parameters = 0)
class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<String> {

    private val binding = TextInfoBinding2.bind(itemView)

    override fun bind(info: String) {
        binding.textInfo.text = info
    }
}
