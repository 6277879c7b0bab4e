package adapter

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemQuantityBinding
import com.vellarix.crfmobile.ecommerce.model.Seller

class SellerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Seller> {
    private val binding = ItemQuantityBinding.bind(itemView)

    override fun bind(seller: Seller) {
        binding.apply { binding.textName.text = seller.name }
    }

    /**
     * The primary click is the row's buy button; the secondary click is the rest of the row.
     */
    fun bindPrimaryClick(function: () -> Unit) {
        binding.apply { binding.buttonQuantity.setOnClickListener { function() } }
    }

    fun bindSecondaryClick(function: () -> Unit) {
        binding?.apply { binding.root.setOnClickListener { function() } }
    }
}
