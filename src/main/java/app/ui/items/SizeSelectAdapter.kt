/*
 * Base adapter for size choices. Factory builds SizeViewHolder rows, and each bind wires the row's
 * tap so that it reports the row's SizeItem to functionOnSizeClick.
 */
package app.ui.items

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.SizeItem

abstract class SizeSelectAdapter<T>(
    list: List<T>,
    private val functionOnSizeClick: (SizeItem) -> Unit
) : BaseListAdapter<T>(list) {

    object Factory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return SizeViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as SizeViewHolder).onItemClickListener {
            functionOnSizeClick(items[position] as SizeItem)
        }
    }
}
