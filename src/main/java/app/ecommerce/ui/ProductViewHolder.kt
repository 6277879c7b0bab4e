/*
 * Fills one product card in the results grid. A single bind pass sets the favourite heart, offer
 * badge, image, name, prices, cart button with its short-lived alerts, allergen strip, cut choice
 * and pack-size label, in a fixed order. Binding also writes back into the ProductItem: it stamps
 * the adapter position and clears one-shot alert flags, so each alert shows only once. The click
 * setters wrap the caller's actions, and the cart listener puts the button into its loading state
 * before forwarding each event.
 */
package app.ecommerce.ui

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.barcode.AppStrings
import app.barcode.FavoriteHeartIconProvider
import app.binding2.SponsoredProductItemBinding
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.setGone
import app.coupon2.setInvisible
import app.coupon2.setVisibleIf
import app.coupon2.show
import app.coupon2.showThenFadeOut
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

/**
 * numColumns decides whether the card is stretched and mainAdapterPosition is copied into every
 * bound product. The heart provider picks the favourite drawable from the product id, the
 * multi-SKU flag and the SKU id.
 */
class ProductViewHolder(
    itemView: View,
    private val numColumns: Int,
    private val mainAdapterPosition: Int,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider
) : RecyclerView.ViewHolder(itemView), DataBinder<ProductItem> {

    private val binding = SponsoredProductItemBinding.bind(itemView)

    // Initializing the nested AllergenTagAdapter with the lambda callback handler
    private fun createAllergenAdapter(list: List<InfoTag>): TagListAdapter<InfoTag> {
        return AllergenTagAdapter(list) { tag -> ignoreTag(tag) }
    }

    private fun ignoreTag(tag: InfoTag) {
        // Allergen tag clicks have no action in this list
    }

    private fun updateSellPackUnit(product: ProductItem) {
        val sellPackUnit = product.sellPackUnit
        if (sellPackUnit != null) {
            // Only packs above one unit pass true. For example, 6 gives true, while 1 or a null
            // unit gives false.
            val qty = sellPackUnit.toInt()
            binding.textSellPackUnit.setVisibleIf(qty > 1)
        } else {
            binding.textSellPackUnit.setVisibleIf(false)
        }
    }

    private fun runOnCardClick(function: () -> Unit, view: View) {
        function()
    }

    private fun runOnSelectionClick(function: () -> Unit, view: View) {
        function()
    }

    private fun runOnItemClick(function: () -> Unit, view: View) {
        function()
    }

    private fun updateAllergens(product: ProductItem) {
        val infoTags = product.infoTags
        if (!infoTags.isNullOrEmpty()) {
            // A new horizontal layout manager and a new adapter are set on every bind, so a
            // recycled card never keeps the previous product's tags.
            binding.recyclerAllergens.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerAllergens.adapter = createAllergenAdapter(infoTags)
            binding.recyclerAllergens.show()
        } else {
            binding.recyclerAllergens.setInvisible()
        }
    }

    private fun updateAddCart(product: ProductItem) {
        // Multi-SKU products and looks get no cart button. The early return also skips the alert
        // handling, so any pending limit or pack flags stay set on the product.
        if (product.multiSku || product.isLook) {
            binding.buttonProduct.visibility = View.GONE
            return
        }

        // A missing stock counts as 0 and a missing pack size as 1, so the button always receives
        // numbers.
        binding.buttonProduct.stock = product.unitsInStock ?: 0
        binding.buttonProduct.packMinimum = product.sellPackUnit ?: 1

        // A pending update puts the button in UPDATE state instead of showing the quantity already
        // in the cart.
        if (product.productStateUpdate) {
            binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
        } else {
            binding.buttonProduct.quantityAddedToCart = product.addedToCart
        }

        // Each branch clears the flag it has just shown, so rebinding the same item later does not
        // repeat the alert. When both flags are set, the volume message overwrites the limit text,
        // and its UNDEFINED state wins because it is applied second.
        if (product.limitExceeded || product.volumeExceeded) {
            if (product.limitExceeded) {
                // For example, a limit value of 12 shows the max-limit text followed by (12).
                binding.alertLimitExceededText.text = "${itemView.context.getString(R.string.finder_alert_max_limit_exceeded)} (${product.valueLimitExceeded})"
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                product.limitExceeded = false
            }
            if (product.volumeExceeded && product.messageVolumeExceeded.isNotEmpty()) {
                binding.alertLimitExceededText.text = product.messageVolumeExceeded
                product.messageVolumeExceeded = ""
                product.volumeExceeded = false
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
            }
            // Limit and volume alerts are passed 3000, which is longer than the 1000 given to the
            // pack-size alert.
            showThenFadeOut(binding.alertLimitExceeded, 3000)
        } else if (product.showPackAddedAlert) {
            // The same unit count fills both placeholders of the string. A null pack size falls
            // back to 1.
            val sellPackUnit = product.sellPackUnit ?: 1
            binding.alertLimitExceededText.text = itemView.context.resources.getString(
                R.string.finder_alert_diff_pack_unit,
                sellPackUnit,
                sellPackUnit
            )
            showThenFadeOut(binding.alertLimitExceeded, 1000)
            product.showPackAddedAlert = false
        } else {
            // With no pending alert, the alert view is hidden so a recycled card does not keep an
            // old one.
            binding.alertLimitExceeded.visibility = View.GONE
        }

        binding.buttonProduct.visibility = View.VISIBLE
    }

    private fun updateCutSelection(product: ProductItem) {
        val cuts = product.cuts
        if (!cuts.isNullOrEmpty()) {
            // A pending update label wins, and the view is shown with it.
            if (product.productStateUpdate && product.typeOfCutToUpdate.isNotEmpty()) {
                binding.viewCutSelection.show()
                binding.textCutSelection.text = product.typeOfCutToUpdate
                return
            }

            // With no stored cut, a selected cut is copied into typeOfCut and shown; without one,
            // the generic prompt is shown. A stored cut is shown only while the product is in the
            // cart. For example, typeOfCut "" with selectedCut "A" shows A and stores it, while
            // typeOfCut "A" with addedToCart 0 shows the prompt.
            binding.viewCutSelection.show()
            val text = if (product.typeOfCut.isNullOrEmpty()) {
                // A null typeOfCut becomes empty before any copy, so the field is never left null
                // on this path.
                product.typeOfCut = ""
                if (product.selectedCut.isNullOrEmpty()) {
                    AppStrings.getString(R.string.finder_preparation_cut)
                } else {
                    product.typeOfCut = product.selectedCut.orEmpty()
                    product.selectedCut
                }
            } else {
                if (product.addedToCart > 0) {
                    product.typeOfCut
                } else {
                    AppStrings.getString(R.string.finder_preparation_cut)
                }
            }
            binding.textCutSelection.text = text
        } else {
            binding.viewCutSelection.setInvisible()
        }
    }

    private fun applyGridWidth() {
        // Only two-column grids stretch the card to the cell width. Other column counts keep the
        // layout's own width, and params that are not GridLayoutManager.LayoutParams are left
        // untouched.
        if (this.numColumns == 2) {
            val layoutParams = binding.itemLayout.layoutParams
            if (layoutParams is GridLayoutManager.LayoutParams) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.itemLayout.layoutParams = layoutParams
            }
        }
    }

    private fun updateOffer(product: ProductItem) {
        val badgeName = product.badge?.name
        if (!badgeName.isNullOrEmpty()) {
            binding.textOffer.text = product.badge?.name
            binding.textOffer.show()
        } else {
            binding.textOffer.setGone()
        }
    }

    private fun updatePrices(product: ProductItem) {
        binding.textPrice.text = product.price
        // The unit string is built before the check but is used only when pricePerUnit is present.
        // For example, 2,50 and kg give 2,50/kg.
        val priceUnit = "${product.pricePerUnit}/${product.measureUnit}"

        if (!product.pricePerUnit.isNullOrEmpty()) {
            binding.textPriceUnit.text = priceUnit
            binding.textPriceUnit.show()
        } else {
            binding.textPriceUnit.setInvisible()
        }

        // A strikethrough price marks a discount: the current price switches to the highlight
        // colour and the old price is shown struck through. Otherwise the primary text colour is
        // restored and both old-price views are hidden, which also resets recycled cards.
        if (!product.strikethroughPrice.isNullOrEmpty()) {
            binding.textPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourRed))
            binding.textOldPrice.apply {
                text = product.strikethroughPrice
                // The strike flag is OR-ed in, so the view's other paint flags are kept.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                show()
            }

            if (!product.strikethroughPricePerUnit.isNullOrEmpty()) {
                // The separator bar is added only when the old unit price is shown next to it, for
                // example 2,50/kg | 3,00/kg.
                binding.textPriceUnit.text = "$priceUnit |"
                binding.textOldPriceUnit.apply {
                    text = "${product.strikethroughPricePerUnit}/${product.measureUnit}"
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    show()
                }
            } else {
                binding.textOldPriceUnit.setGone()
            }
        } else {
            binding.textPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourPrimaryText))
            binding.textOldPrice.setGone()
            binding.textOldPriceUnit.setGone()
        }
    }

    override fun bind(data: ProductItem) {
        binding.favourite.setBackgroundResource(
            favoriteProductIconHandler.getHeartDrawable(data.id, data.multiSku, data.skuId)
        )

        // Every product bound here is stamped with the outer adapter position this holder was
        // created with.
        data.mainAdapterPosition = this.mainAdapterPosition

        applyGridWidth()
        updateOffer(data)

        binding.imageProduct.loadImageWithPlaceholder(data.images?.mobile)
        binding.textName.text = data.name

        updatePrices(data)
        updateAddCart(data)
        updateAllergens(data)
        updateCutSelection(data)
        updateSellPackUnit(data)
    }

    /**
     * This listener is attached to the favourite heart, not to the whole card.
     */
    fun setOnCardClickListener(function: () -> Unit) {
        binding.favourite.setOnClickListener { view -> runOnCardClick(function, view) }
    }

    fun setOnCutSelectionClickListener(function: () -> Unit) {
        binding.viewCutSelection.setOnClickListener { view -> runOnSelectionClick(function, view) }
    }

    fun setOnItemClickListener(function: () -> Unit) {
        itemView.setOnClickListener { view -> runOnItemClick(function, view) }
    }

    // Each cart action shows the loader on the button before forwarding the event
    fun setAddCartListener(
        functionIncreased: () -> Unit,
        functionDecreased: () -> Unit,
        functionChange: (Int) -> Unit,
        functionUpdate: () -> Unit
    ) {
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

    /**
     * Public entry point that runs the same full bind.
     */
    fun bindProduct(product: ProductItem) {
        bind(product)
    }

    /**
     * Adapter for the allergen strip. Every tag uses the same row layout, and rows come from the
     * shared factory as AllergenViewHolder, which TagListAdapter casts them to when binding.
     */
    class AllergenTagAdapter(
        list: List<InfoTag>,
        onClick: (InfoTag) -> Unit,
    ) : TagListAdapter<InfoTag>(list, onClick) {

        override fun resolveItemType(position: Int, obj: InfoTag): Int {
            return R.layout.item_allergen_product
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return TagListAdapter.ViewHolderFactory.createViewHolder(view)
        }
    }
}
