/*
 * Binds one sponsored product into a recycled result row. bind takes the first sponsored product
 * of the incoming item and records its positions. bindProduct then fills in the name, image, pack
 * units, prices, cut selector, info-tag icons, promotion and badge text, and the add-to-cart
 * control. Clicks and cart-button callbacks change nothing locally beyond view state; each one
 * forwards the product and an action or quantity to the adapter listener. The product field is
 * shared state read at click time, so bind or updateProduct must set it before any handler fires,
 * and several bind steps write back to it to clear one-shot alert flags.
 */
package app.ecommerce.ui

import adapter.ECommResultAdapter.ECommResultAdapterListener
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
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.loadImageResource
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.logMessage
import app.coupon2.setGone
import app.coupon2.setTextColorRes
import app.coupon2.setVisibleIf
import app.coupon2.show
import app.coupon2.toCleanFloat
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import java.util.Locale
import action.ProductAction

/**
 * One row view; the listener receives every user action raised by the row.
 */
class ProductViewHolder2(view: View, private val listener: ECommResultAdapterListener) : RecyclerView.ViewHolder(view) {
    /**
     * Generated binding over the row view, used by every bind step in place of view lookups.
     */
    private val binding: FinderResultItemBinding = FinderResultItemBinding.bind(itemView)

    /**
     * bindInfoTags fills these ten icon slots in this order, so the list size caps how many tags
     * can show an icon.
     */
    private val imageViews = arrayListOf<ImageView>(binding.allergens1, binding.allergens2, binding.allergens3, binding.allergens4, binding.allergens5, binding.allergens6, binding.allergens7, binding.allergens8, binding.allergens9, binding.allergens10)
    /**
     * Starts as an empty ProductItem so handlers always have a value; bind replaces it with the
     * sponsored product, and updateProduct can replace it without touching views.
     */
    private var product: ProductItem = ProductItem()
    /**
     * Holds -1 until bind stores the adapter position passed to it.
     */
    private var position: Int = -1
    /**
     * Runs the delayed fade-out on the main thread, where view changes must happen.
     */
    private val alertHandler = Handler(Looper.getMainLooper())
    /**
     * The last fade-out posted by showAlert, kept so a new alert can cancel it before it hides the
     * freshly shown one.
     */
    private var pendingFadeOut: Runnable? = null

    // Use 'by lazy' to initialize infoTags only when it is first accessed
    private val infoTags: ArrayList<InfoTag> by lazy {
        // Built from the row's context the first time getTags is called, and it is the same fixed
        // eleven-entry list for every bound product.
        createInfoTags(view)
    }

    /**
     * Shows the first promotion's name in the coupon view, or hides the coupon when the list is
     * empty or that name is null or empty; a null promotions list leaves the coupon untouched
     * here.
     */
    private fun bindPromotion(item: ProductItem) = with(binding) {
        item.promotions?.let { promotions ->
            when {
                promotions.isNotEmpty() && !promotions[0].name.isNullOrEmpty() -> {
                    coupon.visibility = View.VISIBLE
                    coupon.text = promotions[0].name
                }
                else -> coupon.visibility = View.GONE
            }
        }
    }

    private fun bindSellPackUnits(product: ProductItem) {
        val packUnits = product.sellPackUnit
        if (packUnits != null) {
            // e.g. a pack of 6 shows the pack-units label, while 1 or null hides it.
            val isPackPriceVisible = packUnits.toInt() > 1
            setVisibleIf(binding.tvSellPackUnits, isPackPriceVisible)
        } else {
            setVisibleIf(binding.tvSellPackUnits, false)
        }
    }

    /**
     * The banner URL comes from the outer item passed to bind, not from the sponsored product; a
     * null or empty URL hides the image view.
     */
    private fun bindBanner(url: String?) = with(binding) {
        if (url.isNullOrEmpty()) setGone(imgBanner)
        else {
            show(imgBanner)
            imgBanner.loadImage(url)
        }
    }

    private fun bindSponsoredClick(product: ProductItem) {
        // The click captures the outer item passed to bind, so the sponsored-campaign action
        // reports that item rather than the product field.
        binding.txtSponsoredProduct.setOnClickListener { onSponsoredClick(product, it) }
    }

    private fun onSponsoredClick(product: ProductItem, view: View) {
        listener.onProductTagClicked(product, ProductAction.SEE_SPONSORED_CAMPAIGN.value())
    }

    private fun bindCartButton(product: ProductItem) = with(binding) {
        // Multi-SKU and look products get a detail button in place of the quantity control; for
        // other products the control receives the stock (0 when unknown) and the pack minimum (1
        // when unknown).
        if (product.multiSku || product.isLook) {
            cbQuantity.visibility = View.GONE
            buttonDetail.visibility = View.VISIBLE
        } else {
            cbQuantity.stock = product.unitsInStock ?: 0
            cbQuantity.packMinimum = product.sellPackUnit ?: 1

            // UPDATE state wins over showing the quantity already in the cart; onUpdateCart clears
            // that flag.
            if (product.productStateUpdate) cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
            else cbQuantity.quantityAddedToCart = product.addedToCart
            cbQuantity.visibility = View.VISIBLE
            buttonDetail.visibility = View.GONE

            // Clearing the flag here also sends such a product to the else branch, where a pending
            // pack-added alert can still show.
            if (product.volumeExceeded && product.messageVolumeExceeded.isEmpty()) product.volumeExceeded = false
            // Both alerts can fire in one bind; when they do, the volume message overwrites the
            // limit text and the button ends in UNDEFINED state, because that state is applied
            // last.
            if (product.limitExceeded || product.volumeExceeded) {
                if (product.limitExceeded) {
                    // e.g. a limit value of 12 gives the string resource followed by " (12)".
                    binding.alertLimitExceededText.text = itemView.context.getString(R.string.finder_alert_max_limit_exceeded) + " (" + product.valueLimitExceeded + ")"
                    binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                    // The flag is reset on the product itself so the alert appears once; a later
                    // rebind of the same item takes the else branch.
                    product.limitExceeded = false
                }

                // The volume alert is skipped when the message is empty; that flag is cleared
                // above, before the alert is considered.
                if (product.volumeExceeded && product.messageVolumeExceeded.isNotEmpty()) {
                    binding.alertLimitExceededText.text = product.messageVolumeExceeded
                    product.messageVolumeExceeded = ""
                    product.volumeExceeded = false
                    binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
                }

                // With the 500 ms fade-in, the fade-out is posted at 3500 ms and the view is gone
                // after a further 500 ms.
                this@ProductViewHolder2.showAlert(binding.alertLimitExceeded, 3000L)
            } else {
                if (product.showPackAddedAlert) {
                    val sellPackUnit = product.sellPackUnit ?: 1
                    // The format receives the pack size twice, e.g. a pack of 6 fills both
                    // placeholders with 6.
                    binding.alertLimitExceededText.text = itemView.context.resources.getString(R.string.finder_alert_diff_pack_unit, sellPackUnit, sellPackUnit)
                    this@ProductViewHolder2.showAlert(binding.alertLimitExceeded, 1000L)
                    // Cleared after showing so each setting of the flag produces one notice.
                    product.showPackAddedAlert = false
                } else {
                    // Hidden explicitly because a recycled row can still show an alert left from a
                    // previous product.
                    binding.alertLimitExceeded.visibility = View.GONE
                }
            }
        }
    }

    private fun bindItemClicks() {
        // Both handlers read the product field when the click happens, not when bind runs.
        itemView.setOnClickListener { onItemClick(it) }
        binding.buttonDetail.setOnClickListener { onButtonClick(it) }
    }

    private fun onItemClick(view: View) {
        // Item taps are ignored unless at least one unit is in stock.
        if ((product.unitsInStock ?: 0) > 0) listener.onProductTagClicked(product, ProductAction.TODO.value())
    }

    private fun onButtonClick(view: View) {
        // Unlike the row tap, the detail button reports the product whatever its stock.
        listener.onProductTagClicked(product, ProductAction.TODO.value())
    }

    private fun bindFavoriteClick(product: ProductItem) {
        // The click captures the product passed in, which bindProduct receives from bind.
        binding.favourite.setOnClickListener { onFavoriteClick(product, it) }
    }

    private fun onFavoriteClick(product: ProductItem, view: View) {
        listener.onProductTagClicked(product, ProductAction.ADD_FAVORITE.value())
    }

    private fun bindBadge(product: ProductItem) = with(binding) {
        // bindBadge runs after bindPromotion and also drives the coupon view, so a badge decides
        // the final coupon state; without one, the promotion's state stays.
        if (product.badge == null || product.badge.name.isNullOrEmpty()) {
            // bindPromotion does nothing for a null promotions list, so the coupon is hidden here;
            // a non-null list keeps the visibility bindPromotion chose.
            if (product.promotions == null) coupon.visibility = View.GONE
            combine.visibility = View.GONE
        } else {
            coupon.text = product.badge.name
            coupon.visibility = View.VISIBLE
            // The combine link shows only when the badge has a URL, and its click opens that URL
            // through the listener.
            combine.visibility = if (!product.badge.url.isNullOrEmpty()) View.VISIBLE else View.GONE
            combine.setOnClickListener { onBadgeClick(product, it) }
        }
    }

    private fun onBadgeClick(product: ProductItem, view: View) {
        // A missing URL is sent as an empty string, not as null.
        listener.onUrlOpened(product.badge?.url ?: "")
    }

    /**
     * Every callback first switches the button to LOADER before notifying the listener; product is
     * read when a button fires, while position is fixed at bind time.
     */
    private fun bindCartListener(position: Int) = with(binding) {
        cbQuantity.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() {
                val sellPackUnit = product.sellPackUnit ?: 1
                cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // A product that has cuts, none in the cart and no cut chosen goes through
                // onQuantityChanged with add=true and the pack size instead of increaseProduct;
                // otherwise the pack size is added with the current cut.
                if (!product.cuts.isNullOrEmpty() && product.addedToCart <= 0 && product.typeOfCut.isEmpty()) {
                    listener.onQuantityChanged(product, position, true, sellPackUnit)
                } else {
                    listener.increaseProduct(product, sellPackUnit, product.typeOfCut)
                }
            }

            override fun onUpdateCart() {
                cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Cleared before notifying so the next bind shows the cart quantity instead of
                // UPDATE state and the current cut instead of the pending one.
                product.productStateUpdate = false
                listener.changeProduct(product, product.addedToCart, product.typeOfCutToUpdate)
            }

            override fun onRemoveFromCart() {
                // A negated pack size, e.g. a pack of 6 sends -6.
                val sellPackUnit = -(product.sellPackUnit ?: 1)
                cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                listener.decreaseProduct(product, sellPackUnit, product.typeOfCut)
            }

            override fun onQuantityChanged(quantity: Int) {
                cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Any pending cut update is discarded, and the change is sent with the current
                // cut.
                product.typeOfCutToUpdate = ""
                listener.changeProduct(product, quantity, product.typeOfCut)
            }
        })
    }

    private fun bindProduct(product: ProductItem, position: Int) = with(binding) {
        // Every bind serialises the whole product to JSON with a new Gson instance and logs it.
        logMessage(Gson().toJson(product))

        // name
        productTitle.text = product.name

        // favorite
        bindFavoriteClick(product)

        // image
        product.images?.let {
            // With no images object, the image view keeps whatever it showed before.
            productImage.loadImageWithPlaceholder(it.mobile)
        }

        bindSellPackUnits(product)

        // price
        bindPrices(product)

        // Runs before the cart listener is set and can copy selectedCut into typeOfCut, which
        // onAddToCart and onRemoveFromCart later read.
        bindCutSelection(product, position)

        bindInfoTags(product)

        bindPromotion(product)

        bindCartButton(product)

        bindItemClicks()

        bindCartListener(position)

        bindBadge(product)
    }

    private fun showAlert(view: View, duration: Long) {
        // Set before the animation starts so the fade-in is drawn; onAnimationStart sets VISIBLE
        // again.
        view.visibility = View.VISIBLE
        val fadeInAnim: Animation = AlphaAnimation(0f, 1f).apply {
            this.duration = 500
        }
        fadeInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animation?) {}
            override fun onAnimationRepeat(p0: Animation?) {}
        })

        view.startAnimation(fadeInAnim)
        // The fade-out starts after the requested duration plus the 500 ms fade-in, so the alert
        // stays fully visible for duration ms; a previously posted fade-out is cancelled when a
        // new alert is shown.
        pendingFadeOut?.let { alertHandler.removeCallbacks(it) }
        // e.g. a duration of 1000 posts the fade-out at 1500 ms from now.
        pendingFadeOut = Runnable { fadeOutView(view) }.also { alertHandler.postDelayed(it, duration + 500) }
    }

    /**
     * Fades from opaque to transparent over 500 ms and only then sets GONE, so the view keeps its
     * layout space during the fade.
     */
    private fun fadeOutView(view: View) {
        val fadeOutAnim: Animation = AlphaAnimation(1f, 0f).apply {
            this.duration = 500
        }
        fadeOutAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animation?) {}
        })

        view.startAnimation(fadeOutAnim)
    }

    /**
     * Labels come from string resources and icons from drawables; two entries share the same
     * vegetable-alternative icon.
     */
    private fun createInfoTags(view: View): ArrayList<InfoTag> {
        return arrayListOf<InfoTag>().apply {
            add(InfoTag(view.context.getString(R.string.finder_product_features_bio), R.drawable.ic_bio))
            add(InfoTag(view.context.getString(R.string.finder_product_features_without_lactose), R.drawable.ic_no_lactosa))
            add(InfoTag(view.context.getString(R.string.finder_product_features_frozen), R.drawable.ic_congelado))
            add(InfoTag(view.context.getString(R.string.finder_product_features_without_gluten), R.drawable.ic_no_gluten))
            add(InfoTag(view.context.getString(R.string.finder_product_features_alternativa_vegetal), R.drawable.ic_alternativa_vegetal))
            add(InfoTag(view.context.getString(R.string.finder_product_features_gourment), R.drawable.ic_gourmet))
            add(InfoTag(view.context.getString(R.string.finder_product_features_vegan), R.drawable.ic_vegano))
            add(InfoTag(view.context.getString(R.string.finder_product_features_without_delivery), R.drawable.ic_no_entrega_dia))
            add(InfoTag(view.context.getString(R.string.finder_product_features_vegetarian), R.drawable.ic_vegetariano))
            add(InfoTag(view.context.getString(R.string.finder_product_features_online_only), R.drawable.ic_online))
            add(InfoTag(view.context.getString(R.string.finder_product_features_alternative_vegetable), R.drawable.ic_alternativa_vegetal))
        }
    }

    private fun setPriceStyle(textView: TextView, colorResId: Int, isStruckThrough: Boolean) {
        // The strike-through flag is added with a bitwise or, which keeps the other paint flags.
        if (isStruckThrough) textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        textView.setTextColorRes(colorResId)
    }

    /**
     * Returns the fixed lazy tag list, not the product's own infoTags.
     */
    private fun getTags() = infoTags

    /**
     * Replaces the product read by the click and cart handlers without rebinding any view.
     */
    fun updateProduct(product: ProductItem) {
        this.product = product
    }

    private fun calculatePackPrice(itemPrice: String?, itemSellPack: Int): String {
        // Multiplies the parsed price by the pack size, rounds up with formatDecimalCeil and
        // appends the per-units suffix; e.g. a price that parses to 1.25 with a pack of 4 gives
        // 5.0 before formatting, followed by " €/4 uds".
        return (itemPrice.toCleanFloat() * itemSellPack).toString().formatDecimalCeil() + " €/${itemSellPack} uds"
    }

    private fun bindInfoTags(item: ProductItem) = with(binding) {
        // Hides both icon containers when the product has no tags.
        if (item.infoTags.isNullOrEmpty()) {
            iconsContainer.visibility = View.GONE
            iconsContainer2.visibility = View.GONE
        } else {
            iconsContainer.visibility = View.VISIBLE
            // More than four tags shows the "more" indicator; otherwise it is hidden.
            if (item.infoTags.size > 4) {
                iconsContainer2.visibility = View.VISIBLE
            } else {
                iconsContainer2.visibility = View.GONE
            }

            val icons = item.infoTags
            val context = itemView.context

            // Each tag index maps to one of the ten image views, so tags past the tenth are not
            // shown; icons for indices not reached are cleared.
            imageViews.forEach { it.setImageDrawable(null) }
            for ((index, icon) in icons.take(imageViews.size).withIndex()) {
                // Branches are tried in order on the name lowercased with Locale.ROOT, so the
                // device locale does not change matching, and the first substring match wins; a
                // name matching no branch leaves its slot empty. e.g. "Sin Gluten" becomes "sin
                // gluten" and loads the gluten icon.
                when {
                    icon.name.lowercase(Locale.ROOT).contains("bio") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_bio)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("lactosa") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_no_lactosa)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("congelado") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_congelado)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("gluten") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_no_gluten)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("gourmet") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_gourmet)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("vegano") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_vegano)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("alternativa vegetal") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_alternativa_vegetal)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("sin entrega") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_no_entrega_dia)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("vegetariano") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_vegetariano)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("online") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_online)
                    }

                    icon.name.lowercase(Locale.ROOT).contains("alternativa vegetal") -> {
                        imageViews[index].loadImageResource(context, R.drawable.ic_alternativa_vegetal)
                    }
                }
            }

            // Both containers report the same fixed tag list.
            iconsContainer.setOnClickListener { onInfoTagsClick(it) }
            iconsContainer2.setOnClickListener { onInfoTagsHintClick(it) }
        }
    }

    private fun onInfoTagsClick(view: View) {
        listener.onInfoTagsSelected(getTags())
    }

    private fun onInfoTagsHintClick(view: View) {
        listener.onInfoTagsSelected(getTags())
    }

    private fun bindCutSelection(product: ProductItem, position: Int) = with(binding) {
        // Without cuts or stock, the cut selector is hidden and the quantity control loses its
        // start constraint and is centred vertically on the price-buttons container.
        if (product.cuts.isNullOrEmpty() || (product.unitsInStock ?: 0) <= 0) {
            ConstraintSet().run {
                // clone copies the root's current constraints, so applyTo changes only the ones
                // edited here.
                clone(root)
                clear(R.id.cbQuantity, ConstraintSet.START)
                connect(R.id.cbQuantity, ConstraintSet.TOP, R.id.clPriceButtons, ConstraintSet.TOP, 0)
                connect(R.id.cbQuantity, ConstraintSet.BOTTOM, R.id.clPriceButtons, ConstraintSet.BOTTOM, 0)
                applyTo(root)
            }

            cutSelection.visibility = View.GONE
        } else {
            // A pending update with a chosen cut shows that cut; otherwise the current cut shows,
            // or, when it is empty, the selected cut or a default prompt.
            if (product.productStateUpdate && product.typeOfCutToUpdate.isNotEmpty()) {
                tvCutSelectionText.text = product.typeOfCutToUpdate
            } else {
                tvCutSelectionText.text = product.typeOfCut.ifEmpty {
                    product.typeOfCut = ""
                    if (product.selectedCut.isNullOrEmpty()) {
                        AppStrings.getString(R.string.finder_preparation_cut)
                    } else {
                        // Copying selectedCut here makes it the cut that later add and remove
                        // calls send.
                        product.typeOfCut = product.selectedCut ?: ""
                        product.selectedCut
                    }
                }
            }
            ConstraintSet().run {
                clone(root)
                // With cuts, the quantity control's top is tied to the top of the cut selector.
                connect(R.id.cbQuantity, ConstraintSet.TOP, R.id.cutSelection, ConstraintSet.TOP, 0)
                applyTo(root)
            }

            // Tapping the selector goes through onAddToCartClick, which reports a quantity change
            // rather than opening anything locally.
            cutSelection.setOnClickListener { onAddToCartClick(product, position, it) }
            cutSelection.visibility = View.VISIBLE
        }
    }

    private fun onAddToCartClick(product: ProductItem, position: Int, view: View) {
        // An empty cart asks for an add of one unit; otherwise the call is sent with add=false and
        // quantity 0.
        if (product.addedToCart == 0) listener.onQuantityChanged(product, position, true, 1)
        else listener.onQuantityChanged(product, position, false, 0)
    }

    private fun bindPrices(item: ProductItem) = with(binding) {
        // With no strikethrough price, only the current price and one per-unit line show;
        // otherwise the struck-out original, per-unit and pack prices are added next to current
        // prices in the sale colour.
        if (item.strikethroughPrice.isNullOrEmpty()) {
            unitPrice.visibility = View.VISIBLE
            unitPricePack.visibility = View.GONE
            unitPricePackOriginal.visibility = View.GONE
            actualPrice.visibility = View.VISIBLE
            actualPrice.text = item.price ?: ""

            // price for unit
            val pricePerUnit = (item.pricePerUnit ?: "") + "/" + (item.measureUnit ?: "")
            // if sellpack>1 then add pack price to the price per unit
            if ((item.sellPackUnit ?: 1) > 1) {
                val itemUnitPrice = item.price
                val itemSellPack = item.sellPackUnit ?: 1
                // e.g. a pack of 3 gives "<perUnit>/<unit> - <packPrice> €/3 uds".
                unitPrice.text = "$pricePerUnit - ${calculatePackPrice(itemUnitPrice, itemSellPack)}"
            } else {
                unitPrice.text = pricePerUnit
            }
            setPriceStyle(actualPrice, R.color.carrefourPrimaryText, false)
            setPriceStyle(unitPrice, R.color.grey_dark, false)

            // Hidden in this branch because a recycled row can still show them from a product with
            // a strikethrough price.
            originalPrice.visibility = View.GONE
            unitPriceOriginal.visibility = View.GONE
        } else {
            unitPrice.visibility = View.VISIBLE
            // The pack price views appear only for packs larger than one unit.
            unitPricePack.visibility = if ((item.sellPackUnit ?: 1) > 1) View.VISIBLE else View.GONE
            unitPricePackOriginal.visibility = if ((item.sellPackUnit ?: 1) > 1) View.VISIBLE else View.GONE
            originalPrice.visibility = View.VISIBLE
            unitPriceOriginal.visibility = View.VISIBLE

            actualPrice.text = item.price ?: ""
            setPriceStyle(actualPrice, R.color.carrefourRed, false)

            originalPrice.text = item.strikethroughPrice ?: ""
            setPriceStyle(originalPrice, R.color.carrefourPrimaryText, true)

            // price for unit
            val itemPricePerUnit = (item.pricePerUnit ?: "") + "/" + (item.measureUnit ?: "")
            // if sellpack>1 then add pack price
            if ((item.sellPackUnit ?: 1) > 1) {
                // The trailing " | " separates the current per-unit price from the struck-out
                // original shown after it.
                unitPrice.text = "$itemPricePerUnit | "
                setPriceStyle(unitPrice, R.color.carrefourPrimaryText, false)

                // pricePerUnit strikethrough
                unitPriceOriginal.text = (item.strikethroughPricePerUnit ?: "") + "/" + (item.measureUnit ?: "")
                setPriceStyle(unitPriceOriginal, R.color.grey_dark, true)

                // add the selling pack price
                unitPricePack.text = calculatePackPrice(item.price, item.sellPackUnit ?: 1) + " | "
                setPriceStyle(unitPricePack, R.color.carrefourPrimaryText, false)

                // strike through it
                unitPricePackOriginal.text = calculatePackPrice(item.strikethroughPrice, item.sellPackUnit ?: 1)
                setPriceStyle(unitPricePackOriginal, R.color.grey_dark, true)
            } else {
                unitPrice.text = "$itemPricePerUnit | "
                setPriceStyle(unitPrice, R.color.carrefourPrimaryText, false)

                // pricePerUnit strikethrough
                unitPriceOriginal.text = (item.strikethroughPricePerUnit ?: "") + "/" + (item.measureUnit ?: "")
                setPriceStyle(unitPriceOriginal, R.color.grey_dark, true)
            }
        }
    }

    fun bind(data: ProductItem, position: Int) {
        // Displays the first sponsored product of data, not data itself; data supplies only the
        // banner and the sponsored-campaign click.
        this.product = data.sponsoredProducts[0].apply {
            // The product carries the outer adapter position and inner index 0 into every listener
            // call that receives it.
            mainAdapterPosition = position
            innerAdapterPosition = 0
        }
        this.position = position
        bindBanner(data.citrusBannerBackground)
        bindSponsoredClick(data)
        // Must run after the product field is assigned, because the cart listener and the click
        // handlers set up here read that field.
        bindProduct(product, position)
    }
}
