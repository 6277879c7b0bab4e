/*
 * List adapter that adds promotion tap handling on top of BaseListAdapter's own binding.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion

abstract class PromotionAdapter<T>(
    list: List<T>,
    private val functionOnClick: (item: Promotion) -> Unit
) : BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as PromotionViewHolder).setOnItemClickListener {
            functionOnClick(items[position] as Promotion)
        }
    }

    object PromotionViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return PromotionViewHolder(view)
        }
    }
}
