/*
 * Passes binding straight to BaseListAdapter and supplies a factory for holders that show cart
 * unit changes.
 */
package app.checkout.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter2<T>(list: List<T>) : BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    object BaseViewHolderFactory {
        /**
         * No view type is taken, so each holder made here binds CartItemUnitsUpdated data.
         */
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CartUnitsUpdatedViewHolder(view)
        }
    }
}
