/*
 * Renders one sponsored product row of a result list. bind takes an outer item, keeps its first
 * sponsored product as the row's state, draws the banner from the outer item, and then bindProduct
 * fills the title, image, pack label, prices, cut selector, tags, promotion, cart control,
 * listeners and badge in a fixed order. Every tap goes to ProductAdapterListener, and the holder
 * never changes cart quantities itself. Some bind steps clear one-shot alert flags on the product,
 * so each alert appears only on the first bind after its flag is set. bindBadge runs after
 * bindPromotion and may overwrite the coupon.
 */
package app.finder.viewholder

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.barcode.AppStrings
import app.binding2.FinderResultItemBinding
import app.coupon2.formatDecimalCeil
import app.coupon2.loadImageHttps
import app.coupon2.loadImageResource
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.logMessage
import app.coupon2.setGone
import app.coupon2.setTextColorRes
import app.coupon2.setVisibleIf
import app.coupon2.show
import app.coupon2.toCleanFloat
import app.tags.ProductAdapter
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import java.util.Locale

/**
 * Each bind replaces product and position. Some listeners read the product field when tapped,
 * while others capture the product passed in at bind time.
 */
class  FinderProductViewHolder(
    view: View,
    private val finderResultAdapterListener: ProductAdapter.ProductAdapterListener,
) : RecyclerView.ViewHolder(view) {

    private val binding: FinderResultItemBinding = FinderResultItemBinding.bind(itemView)
    /**
     * These are ten tag image slots in a fixed order; bindInfoTags fills them by list index.
     */
    private val tagImages: ArrayList<ImageView> = arrayListOf(
        binding.allergens1, binding.allergens2, binding.allergens3, binding.allergens4, binding.allergens5,
        binding.allergens6, binding.allergens7, binding.allergens8, binding.allergens9, binding.allergens10
    )
    /**
     * The cart button callbacks and the row and detail taps read this field when the tap happens,
     * so they act on the product of the latest bind or setProduct call.
     */
    private var product: ProductItem = ProductItem()
    /**
     * This stays -1 until bind sets it.
     */
    private var position: Int = -1
    /**
     * This is a copy of the clPriceButtons constraints as inflated, taken once at construction.
     * The cut branch of bindCuts starts from it, so constraints changed by the no-cut branch on a
     * recycled row do not carry over.
     */
    private val priceButtonsConstraints = ConstraintSet().apply { clone(binding.clPriceButtons) }
    /**
     * A single main-thread handler serves every alert of this holder; showAlert relies on this
     * when it cancels all pending hides with one call.
     */
    private val alertHandler = Handler(Looper.getMainLooper())

    // ── Item click ────────────────────────────────────────────────────────────────

    private fun bindProductClick(product: ProductItem) {
        // bind passes the outer item here, not the sponsored product, so this listener gets the
        // outer item.
        binding.clBanner.setOnClickListener { onProductClicked(product, it) }
    }

    private fun onProductClicked(product: ProductItem, view: View) {
        finderResultAdapterListener.onAddToCart(product)
    }

    // ── Add to cart / update ──────────────────────────────────────────────────────

    private fun bindAddToCart(product: ProductItem) {
        // Multi-SKU products and looks get the detail button instead of the quantity control. They
        // skip stock, button state and alert handling entirely.
        if (product.multiSku || product.isLook){
            binding.cbQuantity.visibility = View.GONE
            binding.buttonDetail.visibility = View.VISIBLE
            return
        }
        // A null stock counts as 0, and a null pack unit counts as 1.
        binding.cbQuantity.stock = product.unitsInStock ?: 0
        binding.cbQuantity.packMinimum = product.sellPackUnit ?: 1

        // In update state the button shows UPDATE, and quantityAddedToCart is not set on this
        // bind.
        if (product.productStateUpdate) {
            binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
        } else {
            binding.cbQuantity.quantityAddedToCart = product.addedToCart
        }

        binding.cbQuantity.visibility = View.VISIBLE
        binding.buttonDetail.visibility = View.GONE

        // A volume flag with no message is cleared here, so it cannot open the alert with empty
        // text.
        if (product.volumeExceeded && product.messageVolumeExceeded.isEmpty()) product.volumeExceeded = false
        // Each flag is reset after its text is set, so its alert shows once. When both flags are
        // set, the volume message overwrites the limit text and the button ends in UNDEFINED. For
        // example, a limit of 12 shows the limit string followed by " (12)".
        if (product.limitExceeded || product.volumeExceeded) {
            if (product.limitExceeded) {
                binding.alertLimitExceededText.text = itemView.context
                    .getString(R.string.finder_alert_max_limit_exceeded) +
                        " (" + product.valueLimitExceeded + ")"
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                product.limitExceeded = false
            }
            if (product.volumeExceeded && product.messageVolumeExceeded.isNotEmpty()) {
                binding.alertLimitExceededText.text = product.messageVolumeExceeded
                product.messageVolumeExceeded = ""
                product.volumeExceeded = false
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
            }
            // Returning here skips the pack alert branch for this bind.
            showAlert(binding.alertLimitExceeded, 3000)
            return
        }

        // The pack unit fills both format arguments. The alert stays for 1000 ms, and its flag is
        // then cleared so a rebind does not show it again.
        if (product.showPackAddedAlert) {
            val pack = product.sellPackUnit ?: 1
            binding.alertLimitExceededText.text = itemView.context.resources
                .getString(R.string.finder_alert_diff_pack_unit, pack, pack)
            showAlert(binding.alertLimitExceeded, 1000)
            product.showPackAddedAlert = false
        } else {
            binding.alertLimitExceeded.visibility = View.GONE
        }
    }

    // ── Click listeners ───────────────────────────────────────────────────────────

    private fun bindClickListeners() {
        // Both listeners read the product field at tap time, not the product of the bind that set
        // them.
        itemView.setOnClickListener { onItemClicked(it) }
        binding.buttonDetail.setOnClickListener { onAddClicked(it) }
    }

    private fun onItemClicked(view: View) {
        // Tapping the row reaches the listener only when at least one unit is in stock.
        if ((product.unitsInStock ?: 0) > 0) {
            finderResultAdapterListener.onProductShare(product)
        }
    }

    /**
     * This makes the same listener call as a row tap, but without the stock check.
     */
    private fun onAddClicked(view: View) {
        finderResultAdapterListener.onProductShare(product)
    }

    // ── Alert animation ───────────────────────────────────────────────────────────

    private fun showAlert(view: View, duration: Long) {
        // The view is made visible before the 500 ms fade-in, so the animation has something to
        // draw.
        view.visibility = View.VISIBLE
        val animation = AlphaAnimation(0f, 1f).apply {
            this.duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    view.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        view.startAnimation(animation)
        // The hide is posted duration + 500 ms later, the 500 covering the fade-in; with 3000 the
        // fade-out starts at 3500 ms. Any earlier pending hide is cancelled first, so a rebind does
        // not hide the new alert early.
        alertHandler.removeCallbacksAndMessages(null)
        alertHandler.postDelayed({ hideAlert(view) }, duration + 500)
    }

    /**
     * This fades out over 500 ms and sets GONE only when the animation ends, so the view keeps its
     * space during the fade.
     */
    private fun hideAlert(view: View) {
        val animation = AlphaAnimation(1f, 0f).apply {
            this.duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) { view.visibility = View.GONE }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        view.startAnimation(animation)
    }

    /**
     * This only ever adds the strike-through flag; passing false leaves any flag already on the
     * view unchanged.
     */
    private fun applyTextColor(textView: TextView, colorRes: Int, strikeThrough: Boolean) {
        if (strikeThrough) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        textView.setTextColorRes(colorRes)
    }

    /**
     * The pack price is the parsed price times the pack size, formatted by formatDecimalCeil. For
     * example, a price that parses to 1.5 with a pack of 6 gives 9.0, which is formatted and
     * followed by " €/6 uds".
     */
    private fun formatUnitPrice(itemPrice: String?, itemSellPack: Int): String {
        val price = itemPrice.toCleanFloat()
        val preCalculated = price * itemSellPack
        val displayText = preCalculated.toString().formatDecimalCeil()
        return "$displayText €/$itemSellPack uds"
    }

    // ── Info tags ─────────────────────────────────────────────────────────────────

    private fun bindInfoTags(item: ProductItem) {
        val infoTags = item.infoTags
        if (infoTags.isNullOrEmpty()) {
            binding.clImageAllergensContainer.visibility = View.GONE
            binding.information.visibility = View.GONE
        } else {
            binding.clImageAllergensContainer.visibility = View.VISIBLE
            // More than four tags also shows the "more" view. The indexes go into a ten-image
            // list, so tags past the tenth get no image.
            binding.information.visibility = if (infoTags.size > 4) View.VISIBLE else View.GONE

            val context = itemView.context
            // All ten images are cleared first, so a recycled row shows none of the previous
            // product's tags.
            tagImages.forEach { it.setImageDrawable(null) }
            for ((index, tag) in infoTags.take(tagImages.size).withIndex()) {
                // Matching is substring based on the lowercased name, and the first matching
                // branch wins; a name with no match leaves that image empty.
                val name = tag.name.lowercase(Locale.ROOT)
                when {
                    name.contains("bio") -> tagImages[index].loadImageResource(context, R.drawable.ic_bio)
                    name.contains("lactosa") -> tagImages[index].loadImageResource(context, R.drawable.ic_no_lactosa)
                    name.contains("congelado") -> tagImages[index].loadImageResource(context, R.drawable.ic_congelado)
                    name.contains("gluten") -> tagImages[index].loadImageResource(context, R.drawable.ic_no_gluten)
                    name.contains("gourmet") -> tagImages[index].loadImageResource(context, R.drawable.ic_gourmet)
                    name.contains("alternativa vegetal") -> tagImages[index].loadImageResource(context, R.drawable.ic_alternativa_vegetal)
                    name.contains("vegano") -> tagImages[index].loadImageResource(context, R.drawable.ic_vegano)
                    name.contains("sin entrega") -> tagImages[index].loadImageResource(context, R.drawable.ic_no_entrega_dia)
                    name.contains("vegetariano") -> tagImages[index].loadImageResource(context, R.drawable.ic_vegetariano)
                    name.contains("online") -> tagImages[index].loadImageResource(context, R.drawable.ic_online)
                    name.contains("alternativa vegetal") -> tagImages[index].loadImageResource(context, R.drawable.ic_alternativa_vegetal)
                }
            }

            // Both the container and the "more" view call onRetry on the listener.
            binding.clImageAllergensContainer.setOnClickListener { onTagsClicked(it) }
            binding.information.setOnClickListener { onTagsIconClicked(it) }
        }
    }

    private fun onTagsClicked(view: View) {
        finderResultAdapterListener.onRetry()
    }

    private fun onTagsIconClicked(view: View) {
        finderResultAdapterListener.onRetry()
    }

    // ── Cuts ──────────────────────────────────────────────────────────────────────

    private fun bindCuts(product: ProductItem, position: Int) {
        // With no cuts or no stock, the quantity button loses its start constraint and is centred
        // vertically in clPriceButtons, and the cut selector is hidden. This clone starts from the
        // current layout, not from the saved copy.
        if (product.cuts.isNullOrEmpty() || (product.unitsInStock ?: 0) <= 0) {
            binding.clPriceButtons.apply {
                val cs = ConstraintSet()
                cs.clone(binding.clPriceButtons)
                cs.clear(R.id.cb_quantity, ConstraintSet.START)
                cs.connect(R.id.cb_quantity, ConstraintSet.TOP, R.id.cl_price_buttons, ConstraintSet.TOP, 0)
                cs.connect(R.id.cb_quantity, ConstraintSet.BOTTOM, R.id.cl_price_buttons, ConstraintSet.BOTTOM, 0)
                cs.applyTo(binding.clPriceButtons)
            }
            binding.cutSelection.visibility = View.GONE
        } else {
            // The label is chosen in this order: the pending update cut in update state, then
            // typeOfCut, then selectedCut, then the default prompt. A selectedCut is also copied
            // into typeOfCut, so later cart calls pass it as the chosen cut.
            if (product.productStateUpdate && product.typeOfCutToUpdate.isNotEmpty()) {
                binding.tvCutSelectionText.text = product.typeOfCutToUpdate
            } else {
                binding.tvCutSelectionText.apply {
                    text = product.typeOfCut.ifEmpty {
                        product.typeOfCut = ""
                        if (product.selectedCut.isNullOrEmpty()) {
                            AppStrings.getString(R.string.finder_preparation_cut)
                        } else {
                            product.typeOfCut = product.selectedCut ?: ""
                            product.selectedCut ?: ""
                        }
                    }
                }
            }
            // Starting from the saved copy restores the start constraint cleared by the other
            // branch. The button's top is then aligned with the cut selector.
            val cs = ConstraintSet()
            cs.clone(priceButtonsConstraints)
            cs.connect(R.id.cb_quantity, ConstraintSet.TOP, R.id.cut_selection, ConstraintSet.TOP, 0)
            cs.applyTo(binding.clPriceButtons)
            // The click keeps the product and position of this bind.
            binding.cutSelection.setOnClickListener { onCutsClicked(product, position, it) }
            binding.cutSelection.visibility = View.VISIBLE
        }
    }

    /**
     * With nothing in the cart this calls onQuantityChanged with true and 1; otherwise it passes
     * false and 0.
     */
    private fun onCutsClicked(product: ProductItem, position: Int, view: View) {
        if (product.addedToCart == 0) {
            finderResultAdapterListener.onQuantityChanged(product, position, true, 1)
        } else {
            finderResultAdapterListener.onQuantityChanged(product, position, false, 0)
        }
    }

    // ── Prices ────────────────────────────────────────────────────────────────────

    private fun bindPrices(item: ProductItem) {
        // With a strikethrough price, the current price is red and the old price is struck
        // through. Per-unit prices are shown as new and old, and for packs over one, pack prices
        // are shown as new and old too. Without one, a single grey unit line is shown.
        if (!item.strikethroughPrice.isNullOrEmpty()) {
            binding.originalPrice.visibility = View.VISIBLE
            binding.unitPriceOriginal.visibility = View.VISIBLE
            binding.unitPrice.visibility = View.VISIBLE
            // Pack price views are shown only when the pack unit is above 1; a null pack unit
            // counts as 1.
            binding.unitPricePack.setVisibleIf((item.sellPackUnit ?: 1) > 1)
            binding.unitPricePackOriginal.setVisibleIf((item.sellPackUnit ?: 1) > 1)
            binding.actualPrice.text = item.price ?: ""
            applyTextColor(binding.actualPrice, R.color.carrefourRed, false)
            binding.originalPrice.text = item.strikethroughPrice ?: ""
            applyTextColor(binding.originalPrice, R.color.carrefourPrimaryText, true)
            if ((item.sellPackUnit ?: 1) > 1) {
                // For example, a per-unit price "2,00" with unit "kg" gives "2,00/kg | ", and the
                // struck old unit price follows it.
                binding.unitPrice.text = "${item.pricePerUnit ?: ""}/${item.measureUnit ?: ""} | "
                applyTextColor(binding.unitPrice, R.color.carrefourPrimaryText, false)
                binding.unitPriceOriginal.text = "${item.strikethroughPricePerUnit ?: ""}/${item.measureUnit ?: ""}"
                applyTextColor(binding.unitPriceOriginal, R.color.grey_dark, true)
                // Both pack prices are computed from the full price strings, not from the per-unit
                // prices.
                binding.unitPricePack.text = formatUnitPrice(item.price, item.sellPackUnit ?: 1) + " | "
                applyTextColor(binding.unitPricePack, R.color.carrefourPrimaryText, false)
                binding.unitPricePackOriginal.text = formatUnitPrice(item.strikethroughPrice, item.sellPackUnit ?: 1)
                applyTextColor(binding.unitPricePackOriginal, R.color.grey_dark, true)
            } else {
                binding.unitPrice.text = "${item.pricePerUnit ?: ""}/${item.measureUnit ?: ""} | "
                applyTextColor(binding.unitPrice, R.color.carrefourPrimaryText, false)
                binding.unitPriceOriginal.text = "${item.strikethroughPricePerUnit ?: ""}/${item.measureUnit ?: ""}"
                applyTextColor(binding.unitPriceOriginal, R.color.grey_dark, true)
            }
        } else {
            binding.unitPrice.visibility = View.VISIBLE
            binding.unitPricePack.visibility = View.GONE
            binding.unitPricePackOriginal.visibility = View.GONE
            binding.actualPrice.visibility = View.VISIBLE
            binding.actualPrice.text = item.price ?: ""
            val pricePerUnit = "${item.pricePerUnit ?: ""}/${item.measureUnit ?: ""}"
            if ((item.sellPackUnit ?: 1) > 1) {
                // For a pack of 6 this reads "perUnit/unit - " followed by the formatted pack
                // price of 6 units.
                binding.unitPrice.text = "$pricePerUnit - ${formatUnitPrice(item.price, item.sellPackUnit ?: 1)}"
            } else {
                binding.unitPrice.text = pricePerUnit
            }
            applyTextColor(binding.actualPrice, R.color.carrefourPrimaryText, false)
            applyTextColor(binding.unitPrice, R.color.grey_dark, false)
            binding.originalPrice.visibility = View.GONE
            binding.unitPriceOriginal.visibility = View.GONE
        }
    }

    // ── Promotion badge ───────────────────────────────────────────────────────────

    private fun bindPromotion(item: ProductItem) {
        // A null promotions list returns without touching the coupon view. bindBadge, which runs
        // after it, sets the coupon again for a badge and hides it when there are no promotions.
        val promotions = item.promotions ?: return
        // Only the first promotion's name is shown.
        if (promotions.isEmpty() || promotions[0].name.isNullOrEmpty()) {
            binding.coupon.visibility = View.GONE
        } else {
            binding.coupon.visibility = View.VISIBLE
            binding.coupon.text = promotions[0].name
        }
    }

    // ── Sell pack units ───────────────────────────────────────────────────────────

    private fun bindSellPackUnits(product: ProductItem) {
        // A null pack unit hides the label, and any value is shown only when it is above 1.
        product.sellPackUnit?.let {
            binding.tvSellPackUnits.setVisibleIf(it > 1)
        } ?: binding.tvSellPackUnits.setVisibleIf(false)
    }

    // ── Main bind ─────────────────────────────────────────────────────────────────

    private fun bindProduct(product: ProductItem, position: Int) {
        // This logs the whole product as JSON on every bind.
        logMessage(Gson().toJson(product))
        binding.apply {
            productTitle.text = product.name

            // Order matters: bindBadge runs last and can replace the coupon text set by
            // bindPromotion.
            bindActionClick(product)

            // With null images no load happens, and the image view is left as it was.
            product.images?.let {
                productImage.loadImageHttps(it.mobile)
            }

            bindSellPackUnits(product)
            bindPrices(product)
            bindCuts(product, position)
            bindInfoTags(product)
            bindPromotion(product)
            bindAddToCart(product)
            bindClickListeners()
            bindCartButtonListener(position)
            bindBadge(product)
        }
    }

    // ── Action click ──────────────────────────────────────────────────────────────

    private fun bindActionClick(product: ProductItem) {
        // A tap on the description area calls onProductDismissed with the product of this bind.
        binding.lyDescription.setOnClickListener { onActionClicked(product, it) }
    }

    private fun onActionClicked(product: ProductItem, view: View) {
        finderResultAdapterListener.onProductDismissed(product)
    }

    // ── Badge ─────────────────────────────────────────────────────────────────────

    private fun bindBadge(product: ProductItem) {
        binding.apply {
            // A badge name replaces the coupon text even when a promotion was shown. Without a
            // badge, the coupon is hidden only when promotions is null or empty, so
            // bindPromotion's result stands. The combine view shows only for a non-empty badge
            // URL, but its listener is set either way.
            val name = product.badge?.name
            if (name.isNullOrEmpty()) {
                if (product.promotions.isNullOrEmpty()) coupon.visibility = View.GONE
                combine.visibility = View.GONE
            } else {
                coupon.text = product.badge?.name
                coupon.visibility = View.VISIBLE
                val url = product.badge?.url
                combine.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
                combine.setOnClickListener { onBadgeClicked(product, it) }
            }
        }
    }

    private fun onBadgeClicked(product: ProductItem, view: View) {
        // This forwards to onProductClicked with the product captured at bind time.
        finderResultAdapterListener.onProductClicked(product)
    }

    // ── Cart button listener ──────────────────────────────────────────────────────

    private fun bindCartButtonListener(position: Int) {
        // Each callback puts the button in LOADER before calling the listener. Nothing here sets
        // another state afterwards; the state changes again on the next bind.
        binding.cbQuantity.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            override fun onRemoveFromCart() {
                // Removal sends the pack size as a negative delta; for example, a pack of 6 sends
                // -6.
                val packUnit = -(product.sellPackUnit ?: 1)
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                finderResultAdapterListener.onQuantityDecreased(product, packUnit, product.typeOfCut)
            }

            override fun onAddToCart() {
                val packUnit = product.sellPackUnit ?: 1
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // A first add of a product that has cuts, nothing in the cart and no chosen cut
                // goes through onQuantityChanged with the row position. Every other add increases
                // the quantity by one pack with the current cut.
                if (!product.cuts.isNullOrEmpty() && product.addedToCart <= 0 && product.typeOfCut.isEmpty()) {
                    finderResultAdapterListener.onQuantityChanged(product, position, true, packUnit)
                } else {
                    finderResultAdapterListener.onQuantityIncreased(product, packUnit, product.typeOfCut)
                }
            }

            override fun onUpdateCart() {
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // The update flag is cleared before the call, so the next bind does not show
                // UPDATE unless the flag is set again.
                product.productStateUpdate = false
                finderResultAdapterListener.onQuantitySet(product, product.addedToCart, product.typeOfCutToUpdate)
            }

            override fun onQuantityChanged(quantity: Int) {
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // A typed quantity drops any pending update cut and sets the exact quantity with
                // the current cut.
                product.typeOfCutToUpdate = ""
                finderResultAdapterListener.onQuantitySet(product, quantity, product.typeOfCut)
            }
        })
    }

    // ── Citrus banner ─────────────────────────────────────────────────────────────

    private fun bindBanner(url: String?) {
        // A null or empty URL hides the banner.
        if (!url.isNullOrEmpty()) {
            binding.imgBanner.show()
            binding.imgBanner.loadImageWithPlaceholder(url)
        } else {
            binding.imgBanner.setGone()
        }
    }

    // ── Public ────────────────────────────────────────────────────────────────────

    fun setProduct(product: ProductItem) {
        // This replaces only the product field used by later taps; it redraws no views and leaves
        // position as it is.
        this.product = product
    }

    fun bind(data: ProductItem, position: Int) {
        // The outer item must hold at least one sponsored product, and its first element must be a
        // ProductItem; otherwise the index or the cast throws.
        this.product = data.sponsoredProducts[0] as ProductItem
        this.position = position
        // The row position and inner index 0 are written onto the product, so listener calls
        // carrying it can locate the row.
        product.mainAdapterPosition = position
        product.innerAdapterPosition = 0
        // The banner and the banner tap use the outer item, while the rest of the row uses the
        // sponsored product.
        bindBanner(data.citrusBannerBackground)
        bindProductClick(data)
        bindProduct(product, position)
    }

    companion object
}
