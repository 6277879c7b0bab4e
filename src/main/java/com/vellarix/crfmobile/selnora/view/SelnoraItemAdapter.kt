/*
 * Abstract base for list adapters of selnora rows. Its nested factory wraps any row view in a
 * SelnoraItemViewHolder.
 */
package com.vellarix.crfmobile.selnora.view

import android.view.View
import adapters2.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class SelnoraItemAdapter<T>(list: MutableList<out T>) : BaseListAdapter<T>(list) {

    object ViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder =
            SelnoraItemViewHolder(view)
    }
}
