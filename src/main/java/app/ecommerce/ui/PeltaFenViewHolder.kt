/*
 * Shows one product's image in a results row and turns a tap on that image into a product-tag
 * event for the adapter listener. Each bind loads or clears the image, then attaches a new click
 * listener tied to the bound product.
 */
package app.ecommerce.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.ECommResultAdapter.ECommResultAdapterListener
import adapters2.DataBinder
import action.ProductAction
import app.binding2.PeltaFenBinding
import app.coupon2.loadImageWithPlaceholder
import com.vellarix.crfmobile.ecommerce.model.ProductItem

class PeltaFenViewHolder(
    view: View,
    private val eCommResultAdapterListener: ECommResultAdapterListener
) : RecyclerView.ViewHolder(view), DataBinder<ProductItem> {

    private val binding = PeltaFenBinding.bind(view)

    /**
     * The listener captures this product, so it must be set again on every bind. Otherwise a
     * recycled holder would report the previous item.
     */
    private fun setupAddToCartClick(product: ProductItem) {
        binding.peltaFenImage.setOnClickListener { view ->
            onAddToCartClicked(product, view)
        }
    }

    private fun onAddToCartClicked(product: ProductItem, view: View) {
        eCommResultAdapterListener.onProductTagClicked(product, ProductAction.TODO.value())
    }

    override fun bind(data: ProductItem) {
        // With no URL the image is cleared, so a recycled holder does not keep the earlier
        // banner picture.
        val imageUrl = data.imageUrl
        if (imageUrl != null) {
            binding.peltaFenImage.loadImageWithPlaceholder(imageUrl)
        } else {
            binding.peltaFenImage.setImageDrawable(null)
        }

        setupAddToCartClick(data)
    }
}
