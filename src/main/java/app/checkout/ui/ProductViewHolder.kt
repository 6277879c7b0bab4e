/*
 * Binds a product row by loading product.cartImage into the shaped image view through
 * loadImageWithPlaceholder. No other product field is shown.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.ShapeImageBinding
import app.coupon2.loadImageWithPlaceholder
import com.vellarix.crfmobile.ecommerce.model.ProductItem

class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<ProductItem> {

    private val binding = ShapeImageBinding.bind(itemView)

    override fun bind(product: ProductItem) {
        binding.image.loadImageWithPlaceholder(product.cartImage)
    }

}
