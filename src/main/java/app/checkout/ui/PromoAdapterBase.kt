/*
 * Base adapter for promo lists; its nested factory lets subclasses build holders that show each
 * promo's description text.
 */
package app.checkout.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class PromoAdapterBase<T>(list: List<T>) : BaseListAdapter<T>(list) {

    object PromoViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return PromoViewHolder(view)
        }
    }
}
