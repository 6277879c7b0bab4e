/*
 * Shows HyperCustomizationProduct items as inflated cards. Each submitted list is diffed through
 * Diff, and each bound card shows the item's discount text and loads its image through the
 * loadImage extension.
 */
package ui.customization

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HyperProductItemBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.extensions.loadImage
import customization.HyperCustomizationProduct

/**
 * The cards of HyperCustomizationComponent's carousel: each product's image and discount text.
 * Items are the same product when their sms ids match.
 */
class HyperCustomizationAdapter :
    ListAdapter<HyperCustomizationProduct, HyperCustomizationAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: HyperProductItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            HyperProductItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.hyper_product_item, parent, false)
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.textDiscount.text = item.discount
        holder.binding.imageProduct.loadImage(item.image)
    }

    /**
     * Items with the same smsId count as one product, so its card is kept and rebound rather than
     * replaced. Its contents count as unchanged only when old equals new.
     */
    private object Diff : DiffUtil.ItemCallback<HyperCustomizationProduct>() {
        override fun areItemsTheSame(old: HyperCustomizationProduct, new: HyperCustomizationProduct) =
            old.smsId == new.smsId

        override fun areContentsTheSame(old: HyperCustomizationProduct, new: HyperCustomizationProduct) =
            old == new
    }
}
