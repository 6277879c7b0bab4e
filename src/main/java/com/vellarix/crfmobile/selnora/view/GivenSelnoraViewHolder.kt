/*
 * Binds one GivenSelnora to its card view and passes along the click the adapter set most
 * recently.
 */
package com.vellarix.crfmobile.selnora.view

import android.view.View
import adapters2.DataBinder
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SelnoraCardBinding
import com.vellarix.crfmobile.model.selnora.GivenSelnora

class GivenSelnoraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<GivenSelnora> {

    private val binding = SelnoraCardBinding.bind(itemView)

    override fun bind(data: GivenSelnora) {
        binding.card.setData(data, navigateFunction)
    }

    /**
     * Starts as a no-op, so a card bound before any setNavigateFunction call does nothing when
     * tapped.
     */
    private var navigateFunction: () -> Unit = {}

    fun setNavigateFunction(navigateFunction: () -> Unit) {
        this.navigateFunction = navigateFunction
    }
}
