/*
 * Holder for one promo row: it writes the promo's description into the single text view of its
 * layout and attaches no click handling.
 */
package app.checkout.ui

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SingleTextBinding
import com.evverel.core.data.datasource.remote.network.response.ecommerce.PromoResponse

class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<PromoResponse> {

    private val binding = SingleTextBinding.bind(itemView)

    override fun bind(data: PromoResponse) {
        binding.text.text = data.description

    }


}
