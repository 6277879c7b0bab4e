/*
 * Base adapter for TissueInfo choices. Factory builds TissueViewHolder rows, and each bind wires
 * the row's tap so that it reports the row's TissueInfo to functionOnClick.
 */
package app.ui.items

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.TissueInfo

abstract class TissueSelectAdapter<T>(
    list: List<T>,
    private val functionOnClick: (TissueInfo) -> Unit
) : BaseListAdapter<T>(list) {

    object Factory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return TissueViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as TissueViewHolder).onItemClickListener {
            functionOnClick(items[position] as TissueInfo)
        }
    }
}
