/*
 * Fills one order-summary row from a CustomerPreviousOrdersList, with the order id, last-modified
 * date, product count and total amount each formatted through a string resource. setOnDetailClick
 * attaches a tap handler to the whole row.
 */
package app.lists.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder as DataBinder2
import app.binding2.OrderSummaryBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList

class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder2<CustomerPreviousOrdersList> {
    private val binding = OrderSummaryBinding.bind(itemView)


    override fun bind(order: CustomerPreviousOrdersList) {
        binding.apply {
            textId.text = textId.context.getString(R.string.lists_order_label,
                order.idList.toString())
            textDate.text = order.lastModifiedDate

            // Counts above 1 use the plural string with the count passed as text, so 3 is passed
            // as "3". A count of 1, 0 or a negative count uses the singular string, which takes no
            // argument.
            if (order.itemsQuantity > 1) {
                textProducts.apply {
                    text = context.getString(
                        R.string.lists_number_products,
                        order.itemsQuantity.toString()
                    )
                }
            }else{
                textProducts.apply {
                    text = context.getString(R.string.lists_number_product)
                }
            }

            textTotal.apply {
                text = context.getString(
                    R.string.lists_order_amount_label,
                    order.order_amount
                )
            }
        }
    }

    fun setOnDetailClick(functionDetail: () -> Unit) {
        itemView.setOnClickListener { functionDetail() }
    }
}
