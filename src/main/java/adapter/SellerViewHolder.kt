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
     * Both click binders set the same root listener, so whichever is called last wins.
     */
    fun bindPrimaryClick(function: () -> Unit) {
        binding.apply { binding.root.setOnClickListener { function() } }
    }

    fun bindSecondaryClick(function: () -> Unit) {
        binding?.apply { binding.root.setOnClickListener { function() } }
    }
}
