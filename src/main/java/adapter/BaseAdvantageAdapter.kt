/*
 * After the base class binds a row, this adds a click handler that passes that row's item, cast to
 * Advantage, to the callback given to the constructor.
 */
package adapter

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.Advantage

abstract class BaseAdvantageAdapter<T>(list: List<T>, private val functionOnClick: (Advantage) -> Unit) : BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as AdvantageViewHolder).setOnClickAction {
            // position is fixed when the row is bound, but items is read only when the click
            // happens.
            functionOnClick(items[position] as Advantage)
        }
    }

    object AdvantageViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return AdvantageViewHolder(view)
        }
    }
}
