/*
 * Shows a list in a RecyclerView. The view type from resolveItemType doubles as the layout
 * resource inflated for each row, and subclasses wrap that view in a holder that also implements
 * DataBinder.
 */
package adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter genérico con partes móviles mínimas: viewType, view y binder.
 */
abstract class BaseListAdapter<T>(
    list: List<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected var items: List<T> = list

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return resolveItemType(position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is passed as the layout ID here, so resolveItemType must return a layout
        // resource.
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return createViewHolder(view, viewType)
    }

    /**
     * Every holder from createViewHolder must implement DataBinder, or this cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DataBinder<T>).bind(items[position])
    }

    abstract fun resolveItemType(position: Int, item: T): Int
    abstract fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder
}
