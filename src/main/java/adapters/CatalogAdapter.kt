/*
 * Shows catalog entries as cards in a RecyclerView, each card and its image sized to 85% of the
 * screen width. Every holder gets the same click callback. Binding loads the entry's image URL and
 * sets its title, then wires a tap on the image that hands the bound entry back to that callback.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BangedImageBinding
import app.catalog.CatalogModel
import com.vellarix.crfmobile.base.extensions.getDisplayMetrics
import app.coupon2.inflateLayout
import com.vellarix.crfmobile.base.extensions.loadImageUrl
import com.vellarix.crfmobile.R

class CatalogAdapter(
    private val items: List<CatalogModel>,
    private val lambda: (CatalogModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CatalogViewHolder(
            parent.inflateLayout(R.layout.catalog_item),
            lambda
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position is always below items.size, because getItemCount reports that size.
        val catalog = items[position]
        (holder as CatalogViewHolder).bindCatalog(catalog)
    }

    override fun getItemCount(): Int = items.size

    class CatalogViewHolder(
        private val view: View,
        private val lambda: (CatalogModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding = BangedImageBinding.bind(view)

        fun bindCatalog(catalog: CatalogModel) {
            // The params are read, changed and assigned back so the view lays itself out again
            // with the new width.
            val layoutParams = binding.card.layoutParams
            layoutParams.width = computeCardWidth()
            binding.card.layoutParams = layoutParams

            val imgLayoutParam = binding.image.layoutParams
            imgLayoutParam.width = computeCardWidth()
            binding.image.layoutParams = imgLayoutParam

            binding.image.loadImageUrl(catalog.imageUrl)

            // The listener is replaced on every bind, so a recycled holder reports the entry it
            // now shows.
            binding.image.setOnClickListener { view ->
                onItemClick(this, catalog, view)
            }
            binding.bangedText.text = catalog.title
        }

        companion object {
            private fun onItemClick(
                holder: CatalogViewHolder,
                item: CatalogModel,
                view: View?
            ) {
                holder.lambda(item)
            }
        }

        private fun computeCardWidth(): Int {
            val context = itemView.context
            val screenWidth = context.getDisplayMetrics().widthPixels

            // Integer math truncates: a 1080 px screen gives 1080 * 85 / 100 = 918 px.
            return screenWidth * 85 / 100
        }
    }
}
