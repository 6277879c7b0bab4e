package com.vellarix.crfmobile.club.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.selnora.view.GivenSelnoraListAdapter

/**
 * Used by its caller (the club dashboard): the Selnoras waiting for the customer's acceptance,
 * one card each (row_given_selnora); a tapped card opens its acceptance. The card has one action,
 * so [onDetail] has no view of its own here.
 */
class SelnoraAdapter(
    list: List<GivenSelnora>,
    onAccept: (GivenSelnora) -> Unit,
    @Suppress("unused") private val onDetail: (GivenSelnora) -> Unit
) : GivenSelnoraListAdapter<GivenSelnora>(list, onAccept) {

    override fun resolveItemType(position: Int, item: GivenSelnora): Int = R.layout.row_given_selnora

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        GivenSelnoraViewHolderFactory.createViewHolder(view)
}
