/*
 * Base adapter for credit-card lists. After the base bind, it hooks each row's card tap and
 * card-type change, and both store the emitted pass mode on the item at that position. Only the
 * tap also sends that card to the constructor's callback.
 */
package app.checkout.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.card4.CreditCard
import app.coupon2.logMessage

abstract class CreditCardAdapterBase<T>(list: List<T>, private val onCreditCard: (CreditCard) -> Unit) : BaseListAdapter<T>(list) {

    object CreditCardViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CreditCardViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        holder as CreditCardViewHolder
        holder.setCreditCardClickListener {
            val item = items[position] as CreditCard
            item.passMode = it
            onCreditCard(items[position] as CreditCard)
        }

        holder.setCardTypeListener {
            logMessage("updatePassMode: $it")
            val item = items[position] as CreditCard
            item.passMode = it
        }
    }
}
