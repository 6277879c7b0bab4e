/*
 * Binds one product row of a RecyclerView list from a ProductItem. bind runs one step per area
 * (badge, image, name, prices, add-to-cart button, allergen strip, cut selection), and most steps
 * hide their view when the data is missing. Click and cart callbacks are set separately by the
 * caller through the setOn methods and setAddCartListener. The cart listener puts the button into
 * its loader state before forwarding each event, and the next bind sets the button's quantity or
 * update state again.
 */
package app.ui.adapters

import adapters2.DataBinder
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.AppStrings
import app.binding2.ProductItemBinding2
import app.coupon2.loadImageWithPlaceholder as loadProductImage
import app.coupon2.setGone
import app.coupon2.setInvisible
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

class ProductItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), DataBinder<ProductItem> {

    /**
     * Created once per holder and reused on every bind, so views keep what the previous product
     * set unless a step sets them again; that is why each step sets visibility in both branches.
     */
    private val binding = ProductItemBinding2.bind(itemView)

    fun setOnCutClick(function: () -> Unit) {
        binding.viewCutSelection.setOnClickListener { function() }
    }

    // Card clicks are not handled by this holder.
    fun setOnCardClick(function: () -> Unit) {}

    fun setOnItemClick(function: () -> Unit) {
        itemView.setOnClickListener { function() }
    }

    fun setAddCartListener(
        functionIncreased: () -> Unit,
        functionDecreased: () -> Unit,
        functionChange: (Int) -> Unit,
        functionUpdate: () -> Unit
    ) {
        // Each of the four events first switches the button to LOADER and then calls its callback,
        // so the button stays in LOADER until its state is set again, for example by the next
        // bind.
        binding.buttonProduct.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() {
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                functionIncreased()
            }

            override fun onRemoveFromCart() {
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                functionDecreased()
            }

            override fun onQuantityChanged(quantity: Int) {
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                functionChange(quantity)
            }

            override fun onUpdateCart() {
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                functionUpdate()
            }
        })
    }

    private fun createAllergenAdapter(list: List<InfoTag>): InfoTagAdapter<InfoTag> {
        return AllergenAdapter(list, onItemClick = ::noopTagClick)
    }

    /**
     * Passed as the allergen click handler so that tapping an allergen tag does nothing.
     */
    private fun noopTagClick(allergen: InfoTag) = Unit

    private fun bindAllergens(product: ProductItem) {
        // Null and empty lists are treated alike and hide the strip; otherwise a new horizontal
        // layout manager and adapter are created on every bind.
        if (product.infoTags.isNullOrEmpty()) {
            binding.recyclerAllergens.setInvisible()
            return
        }
        binding.recyclerAllergens.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerAllergens.adapter = createAllergenAdapter(product.infoTags)
        show(binding.recyclerAllergens)
    }

    private fun bindAddToCart(product: ProductItem) {
        // Products flagged as multiSku or isLook get no cart button at all; the stock and pack
        // checks are skipped for them.
        if (product.multiSku == true || product.isLook == true) {
            binding.buttonProduct.visibility = View.GONE
            return
        }
        // A missing stock counts as 0 and a missing pack size as 1, so the button always receives
        // numbers.
        binding.buttonProduct.stock = product.unitsInStock ?: 0
        binding.buttonProduct.packMinimum = product.sellPackUnit ?: 1
        // In the update case quantityAddedToCart is not set, so the button keeps whatever quantity
        // it last had.
        if (product.productStateUpdate == true) {
            binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
        } else {
            binding.buttonProduct.quantityAddedToCart = product.addedToCart
        }
        binding.buttonProduct.visibility = View.VISIBLE
    }

    private fun bindCutSelection(product: ProductItem) {
        if (product.cuts.isNullOrEmpty()) {
            binding.viewCutSelection.setInvisible()
            return
        }
        show(binding.viewCutSelection)
        // An empty or null typeOfCut falls back to the generic preparation-cut string.
        binding.textCutSelection.text = when {
            product.typeOfCut.isNullOrEmpty() -> AppStrings.getString(R.string.finder_preparation_cut)
            else -> product.typeOfCut
        }
    }

    private fun bindBadge(product: ProductItem) {
        // Both a null badge and a badge with a null or empty name hide the offer text.
        if (product.badge?.name.isNullOrEmpty()) {
            setGone(binding.textOffer)
            return
        }
        binding.textOffer.text = product.badge?.name
        show(binding.textOffer)
    }

    private fun bindPrices(product: ProductItem) {
        binding.textPrice.text = product.price
        // The label is built from the two fields even before pricePerUnit is checked; for example
        // "2,50" and "kg" give "2,50/kg".
        val pricePerUnitLabel = "${product.pricePerUnit}/${product.measureUnit}"
        if (!product.pricePerUnit.isNullOrEmpty()) {
            binding.textPriceUnit.text = pricePerUnitLabel
            show(binding.textPriceUnit)
        } else {
            binding.textPriceUnit.setInvisible()
        }

        // With an old price, the current price switches to a highlight colour and the old price is
        // struck through by adding the flag to its existing paint flags.
        if (!product.strikethroughPrice.isNullOrEmpty()) {
            binding.textPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourRed))
            binding.textOldPrice.text = product.strikethroughPrice
            binding.textOldPrice.paintFlags = binding.textOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            show(binding.textOldPrice)

            if (!product.strikethroughPricePerUnit.isNullOrEmpty()) {
                // When both unit prices exist the lines read, for example, "2,50/kg |" followed by
                // the struck "3,00/kg".
                binding.textPriceUnit.text = "$pricePerUnitLabel |"
                binding.textOldPriceUnit.text =
                    "${product.strikethroughPricePerUnit}/${product.measureUnit}"
                binding.textOldPriceUnit.paintFlags = binding.textOldPriceUnit.paintFlags or
                    Paint.STRIKE_THRU_TEXT_FLAG
                show(binding.textOldPriceUnit)
            } else {
                setGone(binding.textOldPriceUnit)
            }
        } else {
            // The colour is reset here because a recycled row may still hold the highlight colour
            // of an earlier discounted product.
            binding.textPrice.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.carrefourPrimaryText)
            )
            setGone(binding.textOldPrice)
            setGone(binding.textOldPriceUnit)
        }
    }

    private fun bindImage(product: ProductItem) {
        binding.imageProduct.loadProductImage(product.images?.mobile)
    }

    private fun bindName(product: ProductItem) {
        binding.textName.text = product.name
    }

    fun bindProduct(product: ProductItem) = bind2(product)

    /**
     * Each step writes only its own views, so the order of the calls does not change the result.
     */
    override fun bind(product: ProductItem) {
        bindBadge(product)
        bindImage(product)
        bindName(product)
        bindPrices(product)
        bindAddToCart(product)
        bindAllergens(product)
        bindCutSelection(product)
    }

    private class AllergenAdapter(
        list: List<InfoTag>,
        onItemClick: (InfoTag) -> Unit
    ) : InfoTagAdapter<InfoTag>(list, onItemClick) {
        /**
         * Every position resolves to the same layout, so the allergen list has a single view type.
         */
        override fun resolveItemType(position: Int, allergen: InfoTag): Int = R.layout.item_allergen_product

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return Factory.createViewHolder(view)
        }
    }
}
