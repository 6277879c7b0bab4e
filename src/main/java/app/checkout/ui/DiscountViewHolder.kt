/*
 * Shows one checkout discount as a row with its description and amount prefixed by a minus sign.
 * Taps go to a listener that the caller sets.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.CartItemBinding
import com.vellarix.crfmobile.model.checkout.DiscountCheckout

class DiscountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<DiscountCheckout> {

    private val binding = CartItemBinding.bind(itemView)

    fun setOnItemClick(clickListener: () -> Unit) {
        itemView.setOnClickListener { clickListener() }
    }

    override fun bind(discount: DiscountCheckout) {
        binding.textName.text = discount.description
        // There is no space after the minus sign, so an amount of 5 shows as "-5".
        binding.textQuantity.text = "-${discount.amount}"
    }
}
