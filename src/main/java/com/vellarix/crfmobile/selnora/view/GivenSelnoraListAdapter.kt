/*
 * Lists GivenSelnora items through BaseListAdapter and routes a tap on a card to onClick with the
 * item at the bound position.
 */
package com.vellarix.crfmobile.selnora.view

import android.view.View
import adapters2.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.selnora.GivenSelnora

abstract class GivenSelnoraListAdapter<T>(
    list: List<GivenSelnora>,
    private val onClick: (GivenSelnora) -> Unit
) : BaseListAdapter<GivenSelnora>(list) {
    object GivenSelnoraViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder = GivenSelnoraViewHolder(view)
    }
    /**
     * The click is set before the base binding, so a bind made there hands this click, not an
     * earlier one, to the card.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GivenSelnoraViewHolder).setNavigateFunction {
            onClick(items[position])
        }
        super.onBindViewHolder(holder, position)
    }


    fun updateItems(newList: List<GivenSelnora>) {
        this.items = newList
        notifyDataSetChanged()
    }
}
