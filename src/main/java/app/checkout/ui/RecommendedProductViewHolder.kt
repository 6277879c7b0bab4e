/*
 * Fills a recommended-product row with its badge, image, name, prices, an allergen strip and an
 * optional cut selector, and wires add-to-cart, row and cut clicks to caller lambdas. bind runs
 * the section helpers in order. Each helper writes both its shown and its hidden branch, so a
 * recycled row never keeps the previous product's state. Click wiring is separate from bind, and
 * listeners set once stay in place across rebinds.
 */
package app.checkout.ui

import adapters2.DataBinder
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.barcode.AppStrings
import app.binding2.ProductItemBinding2
import com.vellarix.crfmobile.base.extensions.loadImageFromUrl
import app.coupon2.setGone
import app.coupon2.setInvisible
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import com.vellarix.crfmobile.model.checkout.AllergenRecommendedProduct
import com.vellarix.crfmobile.model.checkout.RecommendedProduct

class RecommendedProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<RecommendedProduct> {

    /**
     * The binding is created once per holder and reused for every product bound to it.
     */
    private val binding = ProductItemBinding2.bind(itemView)

    private fun createAllergenAdapter(allergens: List<AllergenRecommendedProduct>): ClickableListAdapter<AllergenRecommendedProduct> {
        // Allergen clicks go to a handler that does nothing.
        return AllergenProductAdapter(allergens, this::noOpAllergenClick)
    }

    private fun noOpAllergenClick(allergenRecommendedProduct: AllergenRecommendedProduct) {
        // No action needed for allergen item clicks
    }

    /**
     * The clicked view is accepted but not used; only the lambda runs.
     */
    private fun runOnItemClick(onItemClick: () -> Unit, it: View) {
        onItemClick()
    }

    private fun runOnCutClick(onCutClick: () -> Unit, it: View) {
        onCutClick()
    }

    private fun bindAllergens(data: RecommendedProduct) {
        if (!data.allergens.isNullOrEmpty()) {
            // Each bind that has allergens sets a new horizontal layout manager and adapter,
            // replacing those of the previous product.
            binding.recyclerAllergens.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerAllergens.adapter = createAllergenAdapter(data.allergens)
            binding.recyclerAllergens.show()
        } else {
            // Null and empty lists both end here. The strip is hidden but keeps its space.
            binding.recyclerAllergens.setInvisible()
        }
    }

    private fun bindCuts(data: RecommendedProduct) {
        if (!data.cuts.isNullOrEmpty()) {
            binding.viewCutSelection.show()
            // A null or empty typeOfCut falls back to the default preparation-cut label.
            binding.textCutSelection.text = if (data.typeOfCut.isNullOrEmpty()) {
                AppStrings.getString(R.string.finder_preparation_cut)
            } else {
                data.typeOfCut
            }
        } else {
            binding.viewCutSelection.setInvisible()
        }
    }

    private fun bindBadge(data: RecommendedProduct) {
        // A null badge and a badge without a name both remove the label and its space.
        if (data.badge?.name.isNullOrEmpty()) {
            binding.textOffer.setGone()
        } else {
            binding.textOffer.text = data.badge?.name
            binding.textOffer.show()
        }
    }

    private fun bindPrices(data: RecommendedProduct) {
        binding.textPrice.text = data.price

        // Built before the checks. For example, pricePerUnit "1,20 €" with measureUnit "kg" gives
        // "1,20 €/kg". It is shown only when pricePerUnit is non-empty.
        val priceUnit = "${data.pricePerUnit}/${data.measureUnit}"

        // Regular price per unit
        if (data.pricePerUnit.isNullOrEmpty()) {
            binding.textPriceUnit.setInvisible()
        } else {
            binding.textPriceUnit.text = priceUnit
            binding.textPriceUnit.show()
        }

        // Strikethrough price (old price)
        if (data.strikethroughPrice.isNullOrEmpty()) {
            // No strikethrough price: use default color and hide old price
            binding.textPrice.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.carrefourPrimaryText)
            )
            // Both old-price views are removed, so a strike-through flag left from an earlier bind
            // is not visible.
            binding.textOldPrice.setGone()
            binding.textOldPriceUnit.setGone()
        } else {
            // Strikethrough price exists: use red color and show old price
            binding.textPrice.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.carrefourRed)
            )
            binding.textOldPrice.text = data.strikethroughPrice
            binding.textOldPrice.paintFlags = binding.textOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.textOldPrice.show()

            // Strikethrough price per unit
            if (data.strikethroughPricePerUnit.isNullOrEmpty()) {
                binding.textOldPriceUnit.setGone()
            } else {
                // When an old unit price exists, the current one gets a trailing separator. For
                // example, "1,20 €/kg |" appears next to a struck "1,50 €/kg". The regular-price
                // branch resets this text on the next bind.
                binding.textPriceUnit.text = "$priceUnit |"
                binding.textOldPriceUnit.text = "${data.strikethroughPricePerUnit}/${data.measureUnit}"
                binding.textOldPriceUnit.paintFlags = binding.textOldPriceUnit.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.textOldPriceUnit.show()
            }
        }
    }

    override fun bind(product: RecommendedProduct) {
        bindBadge(product)
        binding.imageProduct.loadImageFromUrl(product.image?.url)
        binding.textName.text = product.name
        bindPrices(product)
        bindAllergens(product)
        bindCuts(product)
    }

    fun setAddCartListener(onAddClick: () -> Unit){
        // Only onAddToCart reaches onAddClick. Remove, update and quantity callbacks do nothing.
        val listener = AddCartButtonListener(onAddClick)
        binding.buttonProduct.setCustomButtonListener(listener)
    }

    fun setItemClickListener(onItemClick: () -> Unit){
        // Replaces any earlier listener on the whole row, so setting a new lambda on rebind is
        // enough.
        itemView.setOnClickListener { runOnItemClick(onItemClick, it) }
    }

    fun setCutClickListener(onCutClick: () -> Unit){
        // Clicks are taken on the cut container, which is shown only when the product has cuts.
        binding.viewCutSelection.setOnClickListener { runOnCutClick(onCutClick, it) }
    }

    /**
     * The custom button listener for buttons
     * For recommended products we only need to add to cart
     *
     * @property onAddClick Action for adding product to shop cart
     */
    class AddCartButtonListener(private val onAddClick: () -> Unit) : CustomButtonAddCart.CustomButtonListener {
    override fun onRemoveFromCart() {}

    override fun onUpdateCart() {}

    override fun onAddToCart() {
        onAddClick()
    }

    override fun onQuantityChanged(quantity: Int) {
        // Not used for recommended products
    }
}

    /**
     * Allergen list adapter that uses one layout for every item. Only createAllergenAdapter builds
     * it.
     */
    private class AllergenProductAdapter(
    allergens: List<AllergenRecommendedProduct>,
    listener: (AllergenRecommendedProduct) -> Unit
    ) : ClickableListAdapter<AllergenRecommendedProduct>(allergens, listener) {

    override fun resolveItemType(position: Int, item: AllergenRecommendedProduct): Int {
        return R.layout.item_allergen_product
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        // The viewType is not used, because every item uses item_allergen_product.
        return ClickableListAdapter.ViewHolderFactory.createViewHolder(view)
    }

}
}
