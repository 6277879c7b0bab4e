/*
 * Base list adapter for sale point rows that wires each RalriVioViewHolder to a select callback
 * and a load-days callback. Asking for days on a point with none loaded first collapses every
 * other expanded point, then passes the point on to onLoadDays.
 */
package app.drive.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.model.drive.RalriVioAux

/**
 * Items are cast to RalriVioAux when clicked, so T must be RalriVioAux or a subtype.
 */
abstract class RalriVioAdapter<T> (
    items: List<T>,
    private val onClick: (RalriVioAux) -> Unit,
    private val onLoadDays: (RalriVioAux) -> Unit
): BaseListAdapter<T>(items){

    /**
     * Subclasses must build their holders here, because binding casts every holder to
     * RalriVioViewHolder.
     */
    object Factory {
        fun create(itemView: View): RecyclerView.ViewHolder {
            return RalriVioViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Base binding runs first, and the callbacks then capture position as it is at this bind.
        super.onBindViewHolder(holder, position)
        (holder as RalriVioViewHolder).setCallbacks(
            onSelected = {
                onClick(items[position] as RalriVioAux)
            },
            onDays = {
                onLoadDaysClick(this, position)
            }
        )
    }

    private fun onLoadDaysClick(adapter: RalriVioAdapter<T>, position: Int) {
        val ralriVio = adapter.items[position] as RalriVioAux
        // Null or empty days mean a fresh load, so other open points are collapsed first. A point
        // that already has days leaves the others as they are.
        if (ralriVio.daysTimeSlots == null || ralriVio.daysTimeSlots!!.isEmpty()) {
            adapter.hideOtherDays(ralriVio)
        }
        adapter.onLoadDays(adapter.items[position] as? RalriVioAux ?: return)
    }

    // Collapses the days shown on every other sale point and refreshes those rows and the given one
    fun hideOtherDays(ralriVioAux: RalriVioAux) {
        (items as List<RalriVioAux>)
            .filter { it.daysShown && it.storeId != ralriVioAux.storeId }
            .also {
                it.forEach { sale -> sale.daysShown = false }
            }
            .forEach { notifyItemChanged(items.indexOf(it as T), items) }
        notifyItemChanged(items.indexOf(ralriVioAux as T), items)
    }
}
