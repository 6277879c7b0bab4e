/*
 * Abstract list adapter that binds tag rows through InfoTagViewHolder and forwards row clicks to
 * the onClick callback.
 */
package app.ui.adapters

import android.view.View
import adapters2.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.InfoTag

abstract class InfoTagAdapter<T>(
    list: List<T>,
    private val onClick: (InfoTag) -> Unit
) : BaseListAdapter<T>(list) {

    object Factory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return InfoTagViewHolder(view)
        }
    }

    /**
     * The holder must come from Factory; the click reads items[position] at click time and casts
     * it to InfoTag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as InfoTagViewHolder).setOnItemClickListener {
            onClick(items[position] as InfoTag)
        }
    }
}
