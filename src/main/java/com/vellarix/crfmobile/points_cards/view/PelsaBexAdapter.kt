/*
 * Shows a list of points cards in a RecyclerView through PointsCardAdapter, using one layout for
 * every row and a holder from PointsCardViewHolderFactory; the selection callback goes to the base
 * class.
 */
package com.vellarix.crfmobile.points_cards.view

import app.loyalty2.PointsCardAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.PointsCard

class PelsaBexAdapter(list: List<PointsCard>, onItemSelected: (PointsCard) -> Unit) : PointsCardAdapter<PointsCard>(list, onItemSelected) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return PointsCardAdapter.PointsCardViewHolderFactory.create(view)
    }

    override fun resolveItemType(position: Int, obj: PointsCard) = R.layout.item_points_card
}
