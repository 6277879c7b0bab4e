/*
 * Wraps a list row view in a RecyclerView view holder that attaches a BannerBinding to it and
 * accepts ProductItem data through the DataBinder contract, keeping the adapter listener it is
 * given.
 */
package app.finder.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BannerBinding
import app.tags.ProductAdapter
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import adapters2.DataBinder

class FinderResultViewHolder(
    view: View,
    private val finderResultAdapterListener: ProductAdapter.ProductAdapterListener
) : RecyclerView.ViewHolder(view), DataBinder<ProductItem> {
    private val binding = BannerBinding.bind(view)


    override
    fun bind(data: ProductItem) {
    }
}
