/*
 * Lists the send conditions as (text, number) pairs; every row inflates the same condition layout
 * and gets its holder from the shared SelnoraItemAdapter factory.
 */
package com.vellarix.crfmobile.selnora.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R

class ConditionsAdapter(list: List<Pair<String, Int>>) :
    SelnoraItemAdapter<Pair<String, Int>>(list.toMutableList()) {

    override fun resolveItemType(position: Int, obj: Pair<String, Int>): Int {
        return R.layout.selnora_row_condition_layout
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return SelnoraItemAdapter.ViewHolderFactory.createViewHolder(view)
    }


}
