/*
 * Supplies info rows through the base list adapter, whose binding it uses unchanged, and builds
 * their holders as InfoViewHolder through the nested factory.
 */
package adapter

import android.view.View
import adapters2.BaseListAdapter
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 2)
abstract class InfoListAdapter<T>(list:List<T>): BaseListAdapter<T>(list){

    /**
     * Only forwards to the base adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    object InfoViewHolderFactory{
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return InfoViewHolder(view)
        }
    }
}
