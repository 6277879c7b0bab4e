/*
 * Adds a per-row click to BaseListAdapter that reports the row's item, cast to DiscountCheckout,
 * to onClickDiscount.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.model.checkout.DiscountCheckout

abstract class DiscountListAdapter<T>(list: List<T>, private val onClickDiscount: (DiscountCheckout) -> Unit) :
    BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is cast to DiscountViewHolder, so this adapter works only with that holder
        // type.
        super.onBindViewHolder(holder, position)

        (holder as DiscountViewHolder).setOnItemClick {
            notifyDiscountClicked(position)
        }
    }

    private fun notifyDiscountClicked(position: Int) {
        // The position captured at bind time is used, and the item there must be a
        // DiscountCheckout or the cast throws.
        val discount = items[position] as DiscountCheckout
        onClickDiscount.invoke(discount)
    }

    object DiscountViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return DiscountViewHolder(view)
        }
    }
}
