/*
 * Holder for banner rows in the product results list. Binding a product leaves the view unchanged,
 * so the row shows whatever its layout already holds.
 */
package app.ecommerce.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.ECommResultAdapter.ECommResultAdapterListener
import adapters2.DataBinder
import app.binding2.BannerBinding
import com.vellarix.crfmobile.ecommerce.model.ProductItem

class BannerViewHolder(
    view: View,
    private val eCommResultAdapterListener: ECommResultAdapterListener
) : RecyclerView.ViewHolder(view), DataBinder<ProductItem> {

    private val binding = BannerBinding.bind(view)

    override fun bind(data: ProductItem) {
        // Nothing to bind for banners
    }
}
