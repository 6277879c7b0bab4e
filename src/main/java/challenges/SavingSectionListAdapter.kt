/*
 * Base for saving-flag lists: onBindViewHolder only defers to BaseListAdapter, and the nested
 * factory builds a SavingSectionViewHolder for any view.
 */
package challenges

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SavingSectionListAdapter<T>(list: List<T>) :
    BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    object SavingSectionViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder =
            SavingSectionViewHolder(view)
    }

}
