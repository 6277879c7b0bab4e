/*
 * Binds one product into a result-list card: offer lines, prices, tag icons, cut selector,
 * add-to-cart button state and a timed limit alert. bind68 is the entry point; it runs the private
 * bind helpers in order and wires click listeners that pass user actions, with the product and its
 * position, to the ProductAdapterListener. A recycled holder keeps its binding, its tagIcons list
 * and alertHandler across binds, and fadeIn cancels that handler's pending fade-out. Binding also
 * writes to the product (position, limit and volume flags, chosen cut), so some alerts appear only
 * on the bind that first sees them.
 */
package app.tags

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.barcode.AppStrings
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ProductCardBinding3
import app.coupon2.formatMoney
import app.coupon2.loadImageResource
import app.coupon2.replaceDot
import app.coupon2.setGone
import app.coupon2.setTextColorRes
import app.coupon2.setVisibleIf
import app.coupon2.show
import app.coupon2.toCleanFloat
import com.bumptech.glide.Glide
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import java.util.Locale

/**
 * One instance is rebound to different products as the list recycles it, so bind68 resets views
 * such as the offer text and tag icons before it fills them.
 */
class FinderResultViewHolder(
    private val context: Context,
    val view: View,
    private val favoriteIconHandler: FavoriteHeartIconProvider,
    val finderResultAdapterListener: ProductAdapter.ProductAdapterListener
) : RecyclerView.ViewHolder(view) {

    /**
     * Created once per holder from the item view and shared by all bind helpers.
     */
    private val binding = ProductCardBinding3.bind(view)
    /**
     * Set to the position passed to the latest bind68 call; it is -1 until the first bind.
     */
    private var adapterPosition = -1
    /**
     * Tied to the main looper so the delayed fadeOut runs on the UI thread; there is one per
     * holder so fadeIn can cancel its own pending callbacks without touching other cards.
     */
    private val alertHandler = Handler(Looper.getMainLooper())

    /**
     * Ten icon views in display order; a tag's index in infoTags selects its slot here.
     */
    private val tagIcons = arrayListOf(
        binding.allergens1,
        binding.allergens2,
        binding.allergens3,
        binding.allergens4,
        binding.allergens5,
        binding.allergens6,
        binding.allergens7,
        binding.allergens8,
        binding.allergens9,
        binding.allergens10
    )

    /**
     * Overwrites the card for this product; later steps can override earlier ones, e.g. the button
     * state set from loadingView is replaced by UPDATE or STOCK_EXCEEDED further down.
     */
    fun bind68(context: Context, product: ProductItem, mainAdapterPosition: Int) {
        adapterPosition = mainAdapterPosition
        // The position is stored on the product as well, so listener callbacks that receive only
        // the product can still find its row.
        product.mainAdapterPosition = mainAdapterPosition

        //-------------------FREE TEXT----------------------

        bindSponsored(product)
        bindClickAndCollectOrRenting(product)
        bindSellPackUnits(product)

        // Lines are joined with a newline only between entries: with hasOffers and clickAndCollect
        // both true the text is the two resource strings on two lines, with no trailing newline.
        val sbFreeText = StringBuilder()
        var showFreeText = false

        if (product.hasOffers) {
            showFreeText = true
            sbFreeText.append(context.getString(R.string.finder_more_offers))
        }
        if (product.clickAndCollect) {
            showFreeText = true
            if (sbFreeText.length > 0) sbFreeText.append("\n")
            sbFreeText.append(context.getString(R.string.finder_click_and_collect))
        }

        if (product.multipointDelivery == true) {
            showFreeText = true
            if (sbFreeText.length > 0) sbFreeText.append("\n")
            sbFreeText.append(context.getString(R.string.finder_near_point_collect))
        }

        // A non-empty seller adds the seller label, a space and the seller name as its own line.
        if (product.sellerName != null && product.sellerName!!.isNotEmpty()) {
            showFreeText = true
            if (sbFreeText.length > 0) sbFreeText.append("\n")
            sbFreeText.append(context.getString(R.string.finder_seller_by))
                .append(" ")
                .append(product.sellerName)
        }

        // The text is hidden when none of the four conditions hold, so a recycled card does not
        // keep an earlier product's lines.
        if (showFreeText) {
            binding.textOfferFree.text = sbFreeText.toString()
            binding.textOfferFree.visibility = View.VISIBLE
        } else {
            binding.textOfferFree.visibility = View.GONE
        }

        //----------------CARD--------------------

        view.setOnClickListener {
            // A tap on the card body calls onProductShare and then onFavoriteToggled, in that
            // order.
            finderResultAdapterListener.onProductShare(product)
            finderResultAdapterListener.onFavoriteToggled(product)
        }

        binding.favourite.setOnClickListener {
            // A tap on the heart reports the position first and then onProductDismissed.
            finderResultAdapterListener.onItemClickedAt(mainAdapterPosition)
            finderResultAdapterListener.onProductDismissed(product)
        }

        binding.buttonDetail.setOnClickListener {
            finderResultAdapterListener.onProductShare(product)
        }

        // Each callback puts the button into LOADER before it calls the listener; the next bind68
        // picks the state again from the product's fields.
        binding.quantityButton.setCustomButtonListener(object :
            CustomButtonAddCart.CustomButtonListener {

            override fun onAddToCart() {
                // The step is the pack size, so a pack of 6 adds 6 units; a null pack size counts
                // as 1.
                val quantity = product.sellPackUnit ?: 1
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                val cuts = product.cuts
                // With cuts offered, nothing in the cart and no cut chosen, the add goes to
                // onQuantityChanged with true, the same call the cut selector makes, and not
                // straight to onQuantityIncreased.
                if (cuts != null && cuts.isNotEmpty() && product.addedToCart <= 0 && product.typeOfCut.isNullOrEmpty()) {
                    finderResultAdapterListener.onQuantityChanged(product, mainAdapterPosition, true, quantity)
                } else {
                    finderResultAdapterListener.onQuantityIncreased(product, quantity, product.typeOfCut)
                }
            }

            override fun onUpdateCart() {
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // The flag is cleared before the call, so the next bind sets quantityAddedToCart
                // and does not show UPDATE again.
                product.productStateUpdate = false
                finderResultAdapterListener.onQuantitySet(product, product.addedToCart, product.typeOfCutToUpdate)
            }

            override fun onRemoveFromCart() {
                // A negative pack size is sent, so one tap on a pack of 6 sends -6.
                val quantity = -(product.sellPackUnit ?: 1)
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                finderResultAdapterListener.onQuantityDecreased(product, quantity, product.typeOfCut)
            }

            override fun onQuantityChanged(quantity: Int) {
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // The pending cut name is cleared and the current typeOfCut goes with the new
                // quantity.
                product.typeOfCutToUpdate = ""
                finderResultAdapterListener.onQuantitySet(product, quantity, product.typeOfCut)
            }
        })

        // This is the base state; the UPDATE, quantity and limit steps below may replace it.
        if (product.loadingView) {
            binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
        } else {
            binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
        }

        Glide.with(context)
            .load(product.imageUrl)
            .into(binding.productImage)

        // A null badge or an empty badge name hides both the coupon and combine views; otherwise
        // combine is shown only when the promotion has a non-empty URL, and its tap calls
        // onProductClicked.
        if (product.badge == null || product.badge?.name.isNullOrEmpty()) {
            binding.coupon.visibility = View.GONE
            binding.combine.visibility = View.GONE
        } else {
            binding.coupon.text = product.badge?.name
            binding.coupon.visibility = View.VISIBLE
            binding.combine.setOnClickListener {
                finderResultAdapterListener.onProductClicked(product)
            }
            binding.combine.visibility =
                if (product.promotion?.url.isNullOrEmpty()) View.GONE else View.VISIBLE

        }

        // The provider picks the heart drawable from the product id, multiSku and skuId.
        binding.favourite.setBackgroundResource(
            favoriteIconHandler.getHeartDrawable(
                product.id,
                product.multiSku,
                product.skuId
            )
        )

        binding.productTitle.text = product.productName

        // A null stock counts as 0.
        binding.quantityButton.stock = product.stock ?: 0
        binding.quantityButton.maxStock = product.maxStock

        // In the UPDATE state quantityAddedToCart is not pushed to the button; otherwise the cart
        // count is.
        if (product.productStateUpdate) {
            binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
        } else {
            binding.quantityButton.quantityAddedToCart = product.addedToCart
        }

        bindPrices(product)
        bindCuts(product, context, mainAdapterPosition)

        // Oculta todos los íconos
        tagIcons.forEach { it.setImageBitmap(null) }
        // INVISIBLE keeps the first row's layout space while it is empty; the second row is GONE
        // and takes none.
        binding.iconsContainer.visibility = View.INVISIBLE
        binding.iconsContainer2.visibility = View.GONE
        // A tap on either icon row calls onRetry.
        binding.iconsContainer.setOnClickListener { finderResultAdapterListener.onRetry() }
        binding.iconsContainer2.setOnClickListener { finderResultAdapterListener.onRetry() }

        val tags = product.infoTags
        if (!tags.isNullOrEmpty()) {
            binding.iconsContainer.visibility = View.VISIBLE
            // The second row is shown only past four icons (tags plus the online icon), so the
            // first container holds four icons; with five icons the fifth lands in the second row.
            if (tags.size > 4 || (tags.size == 4 && product.onlineOnly == true)) {
                binding.iconsContainer2.visibility = View.VISIBLE
            }
            // Slots are filled by tag position and only ten icon views exist, so tags past the
            // tenth are not shown. A tag matching no keyword leaves its slot empty
            // rather than shifting later tags left.
            for ((index, tagRaw) in tags.take(tagIcons.size).withIndex()) {
                // Lowercasing with Locale.ROOT keeps matching the same on every device locale. The
                // checks run in order and the first match wins, so a tag containing both "bio" and
                // "vegano" gets the bio icon.
                val tag = tagRaw.name.lowercase(Locale.ROOT)
                if (tag.contains("bio")) tagIcons[index].loadImageResource(context, R.drawable.ic_bio)
                else if (tag.contains("lactosa")) tagIcons[index].loadImageResource(context, R.drawable.ic_no_lactosa)
                else if (tag.contains("alternativa vegetal")) tagIcons[index].loadImageResource(context, R.drawable.ic_alternativa_vegetal)
                else if (tag.contains("congelado")) tagIcons[index].loadImageResource(context, R.drawable.ic_congelado)
                else if (tag.contains("gluten")) tagIcons[index].loadImageResource(context, R.drawable.ic_no_gluten)
                else if (tag.contains("gourmet")) tagIcons[index].loadImageResource(context, R.drawable.ic_gourmet)
                else if (tag.contains("vegano")) tagIcons[index].loadImageResource(context, R.drawable.ic_vegano)
                else if (tag.contains("sin entrega")) tagIcons[index].loadImageResource(context, R.drawable.ic_no_entrega_dia)
                else if (tag.contains("vegetariano")) tagIcons[index].loadImageResource(context, R.drawable.ic_vegetariano)
                else if (tag.contains("online")) tagIcons[index].loadImageResource(context, R.drawable.ic_online)
                else if (tag.contains("alternativa vegetal")) tagIcons[index].loadImageResource(context, R.drawable.ic_alternativa_vegetal)
            }
            // When onlineOnly is true the online icon takes the slot after the last tag, if one
            // is free.
            if (product.onlineOnly == true && tags.size < tagIcons.size) {
                // The slot after the last tag is used: with 3 tags the online icon goes into the
                // fourth view; with 10 tags no slot is left.
                tagIcons[tags.size].loadImageResource(context, R.drawable.ic_online)
            }
        } else if (product.onlineOnly == true) {
            // With no tags the online icon takes the first slot and the second row stays GONE.
            binding.iconsContainer.visibility = View.VISIBLE
            tagIcons[0].loadImageResource(context, R.drawable.ic_online)
        }
        // Looks hide the title, the price and both icon rows, overriding the icon visibility set
        // above.
        if (product.isLook) {
            binding.productTitle.visibility = View.GONE
            binding.actualPrice.visibility = View.GONE
            binding.iconsContainer.visibility = View.GONE
            binding.iconsContainer2.visibility = View.GONE
        } else {
            binding.productTitle.visibility = View.VISIBLE
            binding.actualPrice.visibility = View.VISIBLE
        }
        // Multi-SKU products and looks swap the quantity button for the detail button; the label
        // depends on whether the product is a look.
        if (product.multiSku || product.isLook) {
            binding.quantityButton.visibility = View.GONE
            binding.buttonDetail.visibility = View.VISIBLE
            if (product.isLook) {
                binding.buttonDetail.text = context.getString(R.string.finder_show_look)
            } else {
                binding.buttonDetail.text = context.getString(R.string.item_product_fashion_button)
            }
        } else {
            binding.quantityButton.visibility = View.VISIBLE
            binding.buttonDetail.visibility = View.GONE
        }

        // A maxStock of 0 counts as no limit. With maxStock 5 and addedToCart 5, or with either
        // flag set, the alert branch runs.
        if (!product.maxLimitExceeded && !product.volumeErrorMsg && (product.maxStock == 0 || product.maxStock > product.addedToCart) ) {
            binding.alertLimitExceeded.visibility = View.GONE
        } else {

            // The flag is cleared after the message is set, so a later bind shows this alert again
            // only if the stock condition still holds.
            if (product.maxLimitExceeded || product.maxStock != 0 && product.maxStock <= product.addedToCart) {
                binding.alertLimitExceededText.text = itemView.context.getString(R.string.finder_alert_max_limit_exceeded) + " (" + product.valueLimitExceeded + ")"
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                product.maxLimitExceeded = false
            }

            // When both cases apply, the volume message replaces the limit text. Message and flag
            // are cleared so it is shown once; with the flag set but an empty message, neither is
            // changed here.
            if(product.volumeErrorMsg && product.messageVolumeExceeded.isNotEmpty()) {
                binding.alertLimitExceededText.text = product.messageVolumeExceeded
                product.messageVolumeExceeded = ""
                product.volumeErrorMsg = false
            }

            // The alert becomes visible now and starts to fade out 3500 ms later, the 3000 ms
            // delay plus the 500 ms fade-in.
            fadeIn(binding.alertLimitExceeded, 3000)
        }

        // The whole card fades in over one second on every bind.
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 1000 //Manage the fading time

        view.startAnimation(anim)
    }

    /**
     * Without a strikethrough price only the current and unit prices show; with one, the current
     * price is red, the original price is struck through, and pack prices are added for packs
     * larger than 1.
     */
    private fun bindPrices(item: ProductItem) {
        val nonNullPrice = item.strikethroughPrice
        if (nonNullPrice.isNullOrEmpty()) {
            binding.unitPrice.visibility = VISIBLE
            binding.unitPricePack.visibility = GONE
            binding.unitPricePackOriginal.visibility = GONE
            binding.actualPrice.visibility = View.VISIBLE
            binding.actualPrice.text =
                "${item.price.toString().formatMoney()} €"
            val unitTxt = item.pricePerUnitText
            // For packs the pack total is appended: price "1.50" with a pack of 6 gives 9.0 before
            // formatMoney, shown with "€/6 uds".
            if ((item.sellPackUnit ?: 1) > 1) {
                binding.unitPrice.text =
                    (unitTxt + " - " + formatUnitPrice(item.price, item.sellPackUnit ?: 1))
            } else {
                binding.unitPrice.text = unitTxt
            }
            binding.actualPrice.applyPriceStyle(R.color.carrefourPrimaryText)
            binding.unitPrice.applyPriceStyle(R.color.grey_dark)
            binding.originalPrice.visibility = View.GONE
            binding.unitPriceOriginal.visibility = View.GONE
            // The early return keeps the discount views hidden.
            return
        }
        binding.originalPrice.visibility = VISIBLE
        binding.unitPriceOriginal.visibility = VISIBLE
        binding.unitPrice.visibility = VISIBLE
        binding.unitPricePack.setVisibleIf((item.sellPackUnit ?: 1) > 1)
        binding.unitPricePackOriginal.setVisibleIf((item.sellPackUnit ?: 1) > 1)
        binding.actualPrice.text =
            "${item.price.toString().formatMoney()} €"
        binding.actualPrice.applyPriceStyle(R.color.carrefourRed)
        binding.originalPrice.text =
            "${item.strikethroughPrice.orEmpty().replace("€", "")
                .formatMoney()} €"
        binding.originalPrice.applyPriceStyle(R.color.carrefourPrimaryText, true)
        // Packs show four prices: current per unit, original per unit, current pack total and
        // original pack total.
        if ((item.sellPackUnit ?: 1) > 1) {
            binding.unitPrice.text = (item.pricePerUnitText ?: "") + " | "
            binding.unitPrice.applyPriceStyle(R.color.carrefourPrimaryText)
            // The per-unit original gets replaceDot(",") and then "/" and the measure unit; null
            // parts become empty.
            binding.unitPriceOriginal.text =
                "${(item.strikethroughPricePerUnit ?: "").replaceDot(",")}/${item.measureUnit ?: ""}"
            binding.unitPriceOriginal.applyPriceStyle(R.color.grey_dark, true)
            binding.unitPricePack.text =
                "${formatUnitPrice(item.price, item.sellPackUnit ?: 1)} | "
            binding.unitPricePack.applyPriceStyle(R.color.carrefourPrimaryText)
            binding.unitPricePackOriginal.text =
                formatUnitPrice(
                    item.strikethroughPrice,
                    item.sellPackUnit ?: 1
                )
            binding.unitPricePackOriginal.applyPriceStyle(R.color.grey_dark, true)
        } else {
            // For single units the per-unit pair is filled only when site equals "Food", ignoring
            // case.
            if ("Food".equals(item.site, ignoreCase = true)) {
                binding.unitPrice.text = (item.pricePerUnitText ?: "") + " | "
                binding.unitPrice.applyPriceStyle(R.color.carrefourPrimaryText)
                binding.unitPriceOriginal.text =
                    "${(item.strikethroughPricePerUnit ?: "").replaceDot(",")}/${item.measureUnit ?: ""}"
                binding.unitPriceOriginal.applyPriceStyle(R.color.grey_dark, true)
            }
        }
    }

    /**
     * The pack label appears only for packs larger than 1; null counts as 1.
     */
    private fun bindSellPackUnits(product: ProductItem) {
        binding.sellPackUnits.setVisibleIf(
            (product.sellPackUnit ?: 1) > 1
        )
    }

    private fun bindClickAndCollect(product: ProductItem) {
        if (product.clickAndCollect) {
            binding.textOffer.visibility = VISIBLE
            binding.textOffer.visibility = VISIBLE
        } else {
            binding.textOffer.visibility = GONE
            binding.textOffer.visibility = GONE
        }
    }

    private fun bindClickAndExpress(product: ProductItem) {
        if (product.hasClickAndExpressAvailable) {
            binding.textExpress.visibility = VISIBLE
        } else {
            binding.textExpress.visibility = GONE
        }
    }

    private fun bindRenting(product: ProductItem) {
        // Renting shows only with the renting flag, no seller name and a stock above zero; a null
        // stock counts as 0.
        if (product.hasRentingAvailable && product.sellerName.isNullOrEmpty() && (product.stock ?: 0) > 0) {
            binding.textRenting.visibility = VISIBLE
        } else {
            binding.textRenting.visibility = GONE
        }
    }

    private fun bindSponsored(item: ProductItem) {
        if (item.sponsoredProduct) {
            binding.sponsoredProduct.show()
        } else {
            binding.sponsoredProduct.setGone()
        }
    }

    /**
     * Without the end listener the view would return to full opacity once the animation ends,
     * because this AlphaAnimation does not keep its final alpha; setting GONE makes the hide
     * stick.
     */
    private fun fadeOut(view: View) {
        val fadeOut = AlphaAnimation(1.0f, 0.0f) // Start with full opacity, end with fully transparent
        fadeOut.duration = 500 // Animation duration (500 milliseconds)

        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }
        })

        view.startAnimation(fadeOut)
    }

    /**
     * The container shows if any of the three flags is set, and each child is then decided alone,
     * so with only click-and-express the renting and collect texts are hidden inside a visible
     * container.
     */
    private fun bindClickAndCollectOrRenting(product: ProductItem) {
        if (product.clickAndCollect || product.hasClickAndExpressAvailable || product.hasRentingAvailable) {
            binding.infoOffers.visibility = VISIBLE
            bindRenting(product)
            bindClickAndExpress(product)
            bindClickAndCollect(product)
        } else {
            binding.infoOffers.visibility = GONE
        }
    }

    /**
     * The strike flag is combined with bitwise or, keeping the other paint flags; with withStrike
     * false the current flags are left as they are.
     */
    private fun TextView.applyPriceStyle(
        colorRes: Int,
        withStrike: Boolean = false
    ) {
        if (withStrike) {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        setTextColorRes(colorRes)
    }

    /**
     * The price is parsed, multiplied by the pack size and formatted: "2.00" with 3 gives 6.0,
     * shown as the formatted amount plus "€/3 uds".
     */
    private fun formatUnitPrice(
        price: String?,
        sellPackUnit: Int
    ): String {
        val value = price.toCleanFloat() * sellPackUnit
        return "${value.toString().formatMoney()} €/$sellPackUnit uds"
    }

    /**
     * The cut selector shows only when cuts exist and stock is above zero; the button's
     * constraints are rebuilt from a clone of the current layout in both branches.
     */
    private fun bindCuts(item: ProductItem, context: Context, mainAdapterPosition: Int) {
        if (!item.cuts.isNullOrEmpty() && (item.stock ?: 0) > 0) {
            if (item.productStateUpdate && item.typeOfCutToUpdate.isNotEmpty()) {
                binding.cutSelectionText.text = item.typeOfCutToUpdate
            } else {
                binding.cutSelectionText.text =
                    item.typeOfCut.ifEmpty {
                        // A selected cut is copied into typeOfCut, so a later add goes through
                        // onQuantityIncreased and not through the cut-choice path. With neither
                        // set, the default preparation label is shown.
                        item.selectedCut.takeIf { !it.isNullOrEmpty() }?.also {
                            item.typeOfCut = it ?: ""
                        } ?: AppStrings.getString(R.string.finder_preparation_cut)
                    }
            }
            // The quantity button's top is aligned with the cut selector's top.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.priceButtons)
            constraintSet.connect(
                R.id.cb_quantity,
                ConstraintSet.TOP,
                R.id.cut_selection,
                ConstraintSet.TOP,
                0
            )
            constraintSet.applyTo(binding.priceButtons)

            binding.cutSelection.setOnClickListener {
                // With nothing in the cart the selector shows LOADER and sends true with quantity
                // 1; otherwise it sends false with 0 and leaves the button state alone.
                if (item.addedToCart == 0) {
                    binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                    finderResultAdapterListener.onQuantityChanged(item, mainAdapterPosition, true, 1)
                } else {
                    finderResultAdapterListener.onQuantityChanged(item, mainAdapterPosition, false, 0)
                }
            }

            binding.cutSelection.visibility = View.VISIBLE
        } else {
            // Without cuts the button's start constraint is cleared and its top and bottom are
            // tied to the price area, centring it vertically.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.priceButtons)

            constraintSet.clear(R.id.cb_quantity, ConstraintSet.START)
            constraintSet.connect(
                R.id.cb_quantity,
                ConstraintSet.TOP,
                R.id.cl_price_buttons,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                R.id.cb_quantity,
                ConstraintSet.BOTTOM,
                R.id.cl_price_buttons,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.applyTo(binding.priceButtons)

            binding.cutSelection.visibility = View.GONE
        }
    }

    /**
     * The view is made visible at once and faded in over 500 ms; fadeOut is scheduled for delay
     * plus 500 ms from now, so a delay of 3000 starts the fade-out at 3500 ms.
     */
    fun fadeIn(view: View, delay: Long) {
        view.visibility = VISIBLE
        val fadeIn =
            AlphaAnimation(0.0f, 1.0f) // Start with fully transparent, end with full opacity
        fadeIn.duration = 500 // Animation duration (500 milliseconds)

        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility =
                    VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {

            }
        })

        view.startAnimation(fadeIn)
        // A fadeOut still pending from an earlier bind is cancelled first, so it cannot hide the
        // new alert early.
        alertHandler.removeCallbacksAndMessages(null)
        // The delay is counted from the start of the fade-in, so the added 500 ms lets the fade-in
        // finish first.
        alertHandler.postDelayed({
            fadeOut(view)
        }, delay + 500)
    }
}
