/*
 * Shows a product's image in a list row and forwards taps on that image to the adapter listener's
 * onProductDetails with the bound product. Each bind loads the image when a URL is present and
 * then attaches the click listener.
 */
package app.finder.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PeltaFenBinding
import app.coupon2.loadImageBasic
import app.tags.ProductAdapter
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import adapters2.DataBinder

class ProductResultViewHolder(
    view: View,
    private val finderResultAdapterListener: ProductAdapter.ProductAdapterListener
) : RecyclerView.ViewHolder(view), DataBinder<ProductItem> {
    private val binding = PeltaFenBinding.bind(view)


    /**
     * Each call replaces the image's earlier listener, so after recycling, a tap reports the
     * product most recently bound to this row.
     */
    private fun bindClickListener(product: ProductItem) {
        binding.peltaFenImage.setOnClickListener {
            finderResultAdapterListener.onProductDetails(product)
        }
    }

    override fun bind(data: ProductItem) {
        val imageView = binding.peltaFenImage

        // A null imageUrl skips loading entirely, and nothing here sets or clears the image.
        data.imageUrl?.let {
            imageView.loadImageBasic(it)
        }
        bindClickListener(data)
    }
}
