/*
 * Supplies an abstract list adapter base whose view holder factory always builds a
 * CouponAccumulatedViewHolder for the given view.
 */
package app.checkout.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T> (list:List<T>) : BaseListAdapter<T>(list) {

    object ViewHolderFactory {

        fun create(view:View): RecyclerView.ViewHolder {
            return CouponAccumulatedViewHolder(view)
        }

    }
}
