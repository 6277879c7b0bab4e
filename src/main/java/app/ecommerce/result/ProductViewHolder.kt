/*
 * Shows a catalog entry's title and image in a row and lets the adapter attach a tap handler. Each
 * call to setOnItemClickListener replaces the previous listener on the whole row view.
 */
package app.ecommerce.result

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.CatalogItemBinding
import app.catalog.CatalogModel
import app.coupon2.loadImageBasic

class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<CatalogModel> {

    private val binding : CatalogItemBinding = CatalogItemBinding.bind(itemView)

    override fun bind(data: CatalogModel) {
        binding.apply {
            textName.text = data.title
            imageCatalog.loadImageBasic(data.imageUrl)
        }
    }

    fun setOnItemClickListener (function : () -> Unit){
        itemView.setOnClickListener {
            function()
        }
    }

}
