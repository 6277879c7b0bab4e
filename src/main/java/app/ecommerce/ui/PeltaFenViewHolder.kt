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
     * The listener is set again on every bind, so the click always reports the product most
     * recently bound.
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
        // With no URL the image is not reset, so a recycled holder keeps the earlier banner
        // picture.
        data.imageUrl?.let { imageUrl ->
            binding.peltaFenImage.loadImageWithPlaceholder(imageUrl)
        }

        setupAddToCartClick(data)
    }
}
