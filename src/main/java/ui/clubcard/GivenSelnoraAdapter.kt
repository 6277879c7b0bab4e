/*
 * Adds accept and return actions on top of BaseListAdapter's row binding. After the base binding,
 * each row's two buttons are wired to the callbacks given to the constructor, which receive the
 * row's item as a GivenSelnora. Every row holder must be a SelnoraViewHolder, as made by
 * SelnoraHolderFactory, or the cast in onBindViewHolder fails.
 */
package ui.clubcard

import android.view.View
import adapters2.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.selnora.GivenSelnora

abstract class GivenSelnoraAdapter<T>(
    list: List<T>,
    private val onAcceptSelnora: (GivenSelnora) -> Unit,
    private val onReturnSelnora: (GivenSelnora) -> Unit
) : BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val selnoraViewHolder = holder as SelnoraViewHolder
        // The listeners capture the position as it was at bind time. The item itself is read from
        // items only when a button is clicked.
        selnoraViewHolder.setOnAcceptClickListener { notifyAccept(position) }
        selnoraViewHolder.setOnReturnClickListener { notifyReturn(position) }
    }

    private fun notifyAccept(position: Int) {
        // Throws ClassCastException unless items of type T are GivenSelnora.
        onAcceptSelnora(items[position] as GivenSelnora)
    }

    /**
     * Uses the same cast as notifyAccept and has the same requirement on T.
     */
    private fun notifyReturn(position: Int) {
        onReturnSelnora(items[position] as GivenSelnora)
    }

    /**
     * Makes the holder type that onBindViewHolder casts to, so a subclass creating its holders
     * here keeps that cast valid.
     */
    object SelnoraHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return SelnoraViewHolder(view)
        }

    }
}
