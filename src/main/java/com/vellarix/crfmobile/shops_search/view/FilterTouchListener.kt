/*
 * Binds ItemCheckToggler to the filter RecyclerView by passing it, the activity and the view to
 * RecyclerItemClickListener.
 */
package com.vellarix.crfmobile.shops_search.view

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.engage.RecyclerItemClickListener

class FilterTouchListener(
    itemClickListener: ItemCheckToggler,
    activity: FragmentActivity,
    view: RecyclerView
) : RecyclerItemClickListener(activity, view, itemClickListener)
