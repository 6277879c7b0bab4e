/*
 * Base for spent-progress lists: onBindViewHolder only defers to BaseListAdapter, and the nested
 * factory builds a ProgressSectionViewHolder for any view.
 */
package challenges

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ProgressSectionListAdapter<T>(list: List<T>) :
    BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    object ProgressSectionViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder =
            ProgressSectionViewHolder(view)
    }

}
