/*
 * Base adapter for lists of price changes: CartPriceFactory builds CartItemPriceViewHolder rows,
 * and binding is left entirely to BaseListAdapter.
 */
package app.checkout.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CartPriceAdapter<T>(list: List<T>) : BaseListAdapter<T>(list) {
    object CartPriceFactory {
        fun create(view: View) : RecyclerView.ViewHolder {
            return CartItemPriceViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
