/*
 * Renders one product card in a RecyclerView list and hands its taps to the adapter's
 * ProductListListener. bind runs a fixed chain of ProductItem extension binders for title,
 * favourite, image, pack label, prices, cuts, info tags, promotions and cart button. It then wires
 * the click and quantity-button listeners, and last sets the badge, which can replace the
 * promotion text in the coupon view. Binding reads flags on the ProductItem, and clears some of
 * them, so a later rebind does not repeat the same alert or update state. A main-looper Handler
 * times the alert banner, which fades in and then fades out after a set delay.
 */
package app.ecommerce.result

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
import action.ProductAction
import app.barcode.AppStrings
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ProductCardBinding3
import app.coupon2.formatDecimalCeil
import app.coupon2.loadImageResource
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.logMessage
import app.coupon2.setTextColorRes
import app.coupon2.setVisibleIf
import app.coupon2.toCleanFloat
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

class ProductItemViewHolder2(
    view: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    val eCommResultAdapterListener: ProductListAdapter.ProductListListener
) : RecyclerView.ViewHolder(view) {

    /**
     * Stays -1 until the first bind, then holds the last bound adapter position. Favourite and
     * card taps pass it to resetPosition.
     */
    private var position = -1

    private val binding = ProductCardBinding3.bind(view)

    /**
     * The ten allergen slots, filled in order from the tag list. Tags past the tenth are not
     * drawn.
     */
    private val iconViews = arrayListOf<ImageView>(
        binding.allergens1,
        binding.allergens2,
        binding.allergens3,
        binding.allergens4,
        binding.allergens5,
        binding.allergens6,
        binding.allergens7,
        binding.allergens8,
        binding.allergens9,
        binding.allergens10,
    )
    /**
     * Shared across every bind of this holder, so a new alert can cancel the hide that an earlier
     * alert still has pending.
     */
    private val alertHandler = Handler(Looper.getMainLooper())

    /**
     * Built once per holder on first access, from the view's context. It is a fixed list of eleven
     * tags and is passed whole to showInfoTags.
     */
    val infoTags: ArrayList<InfoTag> by lazy {
        view.buildInfoTags()
    }

    /**
     * The binders below run in this order on purpose. The loader state and the badge block come
     * after bindCartButton and bindPromotions, so they have the final say over the views those
     * binders touch.
     */
    fun bind(product: ProductItem?, position: Int) {
        this.position = position

        // This runs even when product is null. In that case nothing else on the card is changed.
        binding.favourite.visibility = View.VISIBLE

        product?.let {

            // Serialises the whole product to JSON on every bind, only for logging.
            logMessage(Gson().toJson(it))

            it.bindTitle()

            //Adapter position
            it.mainAdapterPosition = this.position

            it.bindFavoriteIcon()

            it.bindImage()

            it.bindPackLabel()

            it.bindPrices()

            it.bindCuts(position)

            it.bindInfoTags()

            it.bindPromotions()

            it.bindCartButton()

            itemView.setOnClickListener { view -> it.onProductClick(view) }

            binding.buttonDetail.setOnClickListener { view -> it.onDetailsClick(view) }

            // The listener is replaced on every bind. Its closures capture this product and this
            // bind's position, so the callbacks act on the item most recently bound.
            binding.quantityButton.setCustomButtonListener(
                object : CustomButtonAddCart.CustomButtonListener {
                    override fun onUpdateCart() {

                        binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)

                        // Clearing the flag before sending means the next bindCartButton shows
                        // addedToCart instead of the UPDATE state. The next bindCuts also stops
                        // preferring typeOfCutToUpdate.
                        it.productStateUpdate = false

                        // Sends the current addedToCart as the quantity, together with the pending
                        // cut rather than the stored typeOfCut.
                        eCommResultAdapterListener.changeProduct(
                            it,
                            it.addedToCart,
                            it.typeOfCutToUpdate ?: ""
                        )
                    }

                    override fun onAddToCart() {

                        // One pack per tap. For example, sellPackUnit 6 adds 6, and a null
                        // sellPackUnit adds 1.
                        val quantity: Int = it.sellPackUnit ?: 1

                        binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)

                        // A product that has cuts, is not in the cart and has no cut chosen goes
                        // to onQuantityChanged with true instead of increaseProduct.
                        if (!it.cuts.isNullOrEmpty() && it.addedToCart <= 0 &&
                            it.typeOfCut.isNullOrEmpty()
                        ) {
                            eCommResultAdapterListener.onQuantityChanged(it, position, true, quantity)
                            return
                        }

                        eCommResultAdapterListener.increaseProduct(it, quantity, it.typeOfCut ?: "")
                    }

                    override fun onRemoveFromCart() {

                        // Negative so that one pack is removed. For example, sellPackUnit 6 sends
                        // -6.
                        val quantity: Int = -(it.sellPackUnit ?: 1)

                        binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)

                        eCommResultAdapterListener.decreaseProduct(it, quantity, it.typeOfCut ?: "")
                    }

                    override fun onQuantityChanged(quantity: Int) {

                        binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                        // Empties the pending cut, so the typed quantity goes out with the stored
                        // typeOfCut.
                        it.typeOfCutToUpdate = ""
                        eCommResultAdapterListener.changeProduct(it, quantity, it.typeOfCut ?: "")
                    }

                })

            // This is applied after bindCartButton's own state calls and is the last button-state
            // call in bind.
            if (it.loadingView) {
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
            } else {
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
            }

            // This runs after bindPromotions. A badge with a name therefore replaces any promotion
            // text in the coupon view, and no badge hides the coupon unless promotions set it.
            if (it.badge != null && !it.badge?.name.isNullOrEmpty()) {
                binding.coupon.text = it.badge?.name
                binding.coupon.visibility = View.VISIBLE
                // The combine view shows only when the badge has a URL, but its click listener is
                // set either way.
                binding.combine.visibility = if (it.badge?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.combine.setOnClickListener { view -> it.onBadgeClick(view) }
            } else {
                // A null promotions list means bindPromotions changed nothing, so the coupon is
                // hidden here. A non-null list leaves bindPromotions' visibility as it is.
                if (it.promotions == null) binding.coupon.visibility = View.GONE
                binding.combine.visibility = View.GONE
            }

        }

    }

    private fun ProductItem.bindTitle() {
        binding.productTitle.text = this.name
    }

    /**
     * Without cuts, or with no stock (a null stock counts as 0), the quantity button is re-pinned
     * to fill the price area vertically and the cut selector is hidden. Otherwise the selector
     * text is chosen and the button is pinned beside it.
     */
    private fun ProductItem.bindCuts(position: Int) {

        if (cuts.isNullOrEmpty() || (this.unitsInStock ?: 0) <= 0) {
            binding.apply {

                priceButtons.apply {
                    // Cloning the current layout means only cb_quantity's constraints change; the
                    // rest of priceButtons keeps its constraints.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(this)

                    // Remover la restricción de inicio de cb_quantity
                    constraintSet.clear(R.id.cb_quantity, ConstraintSet.START)

                    // Conectar cb_quantity a la parte superior de cl_price_buttons
                    constraintSet.connect(
                        R.id.cb_quantity,
                        ConstraintSet.TOP,
                        R.id.cl_price_buttons,
                        ConstraintSet.TOP,
                        0
                    )
                    // Conectar cb_quantity a la parte inferior de cl_price_buttons
                    constraintSet.connect(
                        R.id.cb_quantity,
                        ConstraintSet.BOTTOM,
                        R.id.cl_price_buttons,
                        ConstraintSet.BOTTOM,
                        0
                    )

                    constraintSet.applyTo(this)
                }

                cutSelection.visibility = View.GONE
            }

            return
        }

        // Text priority runs: pending update cut, then typeOfCut, then selectedCut, then the
        // placeholder string. For example, with productStateUpdate false, typeOfCut null and
        // selectedCut "Fileteado", the text becomes "Fileteado" and typeOfCut is set to it.
        if (productStateUpdate && (typeOfCutToUpdate.isNotEmpty())) {
            binding.cutSelectionText.text = typeOfCutToUpdate
        } else {
            if (typeOfCut.isNullOrEmpty()) {
                // A null typeOfCut is normalised to an empty string before the fallbacks are
                // tried.
                typeOfCut = ""
                if (selectedCut.isNullOrEmpty()) {
                    binding.cutSelectionText.text = AppStrings.getString(R.string.finder_preparation_cut)
                } else {
                    // Copying selectedCut into typeOfCut makes the cart callbacks send it as the
                    // chosen cut.
                    typeOfCut = selectedCut ?: ""
                    binding.cutSelectionText.text = selectedCut
                }
            } else {
                binding.cutSelectionText.text = typeOfCut
            }
        }

        binding.apply {
            priceButtons.apply {
                val constraintSet = ConstraintSet()
                constraintSet.clone(this)

                constraintSet.connect(
                    R.id.cb_quantity,
                    ConstraintSet.TOP,
                    R.id.cut_selection,
                    ConstraintSet.TOP,
                    0
                )

                constraintSet.applyTo(this)
            }

            // Tapping the cut selector uses the position captured at bind time, not the position
            // field.
            cutSelection.setOnClickListener { onAddToCartClick(position, it) }

            cutSelection.visibility = View.VISIBLE
        }

    }

    private fun ProductItem.bindInfoTags() {
        if (!infoTags.isNullOrEmpty()) {

            binding.iconsContainer.visibility = View.VISIBLE

            // A second icon row appears only past four tags. For example, five tags show both
            // containers and three show one.
            binding.iconsContainer2.visibility = if (infoTags.size > 4) View.VISIBLE else View.GONE

            // Every slot is cleared first, so a reused holder keeps no icons from a product that
            // had more tags.
            iconViews.forEach { it.setImageDrawable(null) }
            // take caps the loop at the slot count. For example, eleven tags draw only the first
            // ten.
            for ((index, item) in infoTags.take(iconViews.size).withIndex()) {

                val icon = item.getInfoTagIcon()

                if (icon != null) {
                    iconViews[index].loadImageResource(itemView.context, icon)
                } else {
                    // A tag without an icon makes its slot invisible, so the slot still takes up
                    // space.
                    iconViews[index].visibility = View.INVISIBLE
                }
            }

            binding.iconsContainer.setOnClickListener { onInfoTagsClick(it) }

            binding.iconsContainer2.setOnClickListener { onInfoTagsMoreClick(it) }
        } else {
            binding.iconsContainer.visibility = View.GONE
            binding.iconsContainer2.visibility = View.GONE
        }

    }

    private fun ProductItem.bindCartButton() {

        // Multi-SKU products and looks get the detail button instead of the quantity button, and
        // no alert is handled for them.
        if (multiSku || isLook) {
            binding.quantityButton.visibility = View.GONE
            binding.buttonDetail.visibility = View.VISIBLE
            return
        }

        binding.quantityButton.apply {

            // A null stock is passed as 0 and a null pack unit as 1.
            stock = unitsInStock ?: 0
            packMinimum = sellPackUnit ?: 1

        }

        // A pending update shows the UPDATE state; otherwise the button is given the quantity
        // already in the cart.
        if (productStateUpdate) {
            binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
        } else {
            binding.quantityButton.quantityAddedToCart = addedToCart
        }

        binding.quantityButton.visibility = View.VISIBLE
        binding.buttonDetail.visibility = View.GONE

        if (limitExceeded || volumeExceeded) {

            // The flag is reset after the alert is shown, so the next bind of the same item does
            // not show it again.
            if (limitExceeded) {
                binding.alertLimitExceededText.text =
                    "${itemView.context.getString(R.string.finder_alert_max_limit_exceeded)} (${valueLimitExceeded})"
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                limitExceeded = false
            }

            // This is written after the limit text, so when both flags are set the volume message
            // is the one shown. An empty message leaves the volume flag set.
            if (volumeExceeded && messageVolumeExceeded.isNotEmpty()) {
                binding.alertLimitExceededText.text = messageVolumeExceeded
                messageVolumeExceeded = ""
                volumeExceeded = false
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
            }

            // The alert is held fully visible for 3000 ms after its fade-in.
            binding.alertLimitExceeded.showAlert(3000)

        } else if (showPackAddedAlert) {

            // The same unit count fills both placeholders in the pack-unit message.
            val unit = sellPackUnit ?: 1

            binding.alertLimitExceededText.text =
                itemView.context.resources.getString(
                    R.string.finder_alert_diff_pack_unit,
                    unit,
                    unit
                )
            binding.alertLimitExceeded.showAlert(1000)

            showPackAddedAlert = false
        } else {
            // With no pending alert the banner is hidden at once, so a recycled card does not keep
            // an old alert.
            binding.alertLimitExceeded.visibility = View.GONE
        }
    }

    /**
     * Returns a new listener on each read. It sets the view to GONE when the animation ends,
     * because an AlphaAnimation alone does not change visibility.
     */
    private val View.fadeOut
        get() = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                this@fadeOut.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }

    /**
     * Fades from full to zero opacity over 500 ms, then hides the view through fadeOut.
     */
    private fun View.fadeOutAndHide() {
        AlphaAnimation(1f, 0f).apply {
            duration = 500
            setAnimationListener(this@fadeOutAndHide.fadeOut)
        }.also {
            this@fadeOutAndHide.startAnimation(it)
        }
    }

    /**
     * Fades the view in over 500 ms, then schedules the fade-out for duration + 500 ms. For
     * example, 3000 schedules it at 3500 ms, which leaves 3000 ms of full opacity after the
     * fade-in.
     */
    fun View.showAlert(duration: Long) {

        this.visibility = View.VISIBLE

        AlphaAnimation(0f, 1f).apply {
            this.duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    this@showAlert.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            this@showAlert.startAnimation(this)
        }

        // Clears every pending callback on this handler, so an earlier alert's fade-out cannot
        // hide the new one early.
        alertHandler.removeCallbacksAndMessages(null)
        alertHandler.postDelayed({
            this.fadeOutAndHide()
        }, duration + 500)
    }

    /**
     * When promotions is null nothing is changed here; bind's badge block then hides the coupon.
     * Only the first promotion's name is shown.
     */
    private fun ProductItem.bindPromotions() {
        if (promotions != null) {
            if (!promotions.isNullOrEmpty()) {
                if (!promotions?.get(0)?.name.isNullOrEmpty()) {
                    binding.coupon.visibility = View.VISIBLE
                    binding.coupon.text = promotions!![0].name
                } else {
                    binding.coupon.visibility = View.GONE
                }
            } else {
                binding.coupon.visibility = View.GONE
            }
        }
    }

    /**
     * When images is null the image view is not touched.
     */
    private fun ProductItem.bindImage() {
        if (images != null) {
            binding.productImage.loadImageWithPlaceholder(images?.mobile)
        }
    }

    private fun ProductItem.bindFavoriteIcon() {
        // The provider picks the drawable resource from the product id, the multiSku flag and
        // skuId.
        val icon = favoriteProductIconHandler.getHeartDrawable(id, multiSku, skuId)

        binding.favourite.setBackgroundResource(icon)

        binding.favourite.setOnClickListener { onFavoriteClick(it) }
    }

    private fun ProductItem.bindPackLabel() {

        // The pack label shows only for packs larger than one; a null sellPackUnit hides it.
        if (sellPackUnit != null) {
            binding.sellPackUnits.setVisibleIf(sellPackUnit!! > 1)
        } else {
            binding.sellPackUnits.setVisibleIf(false)
        }

    }

    /**
     * Tapping the cut selector on a product not in the cart sends true with quantity 1. Any other
     * addedToCart sends false with 0.
     */
    private fun ProductItem.onAddToCartClick(position: Int, view: View) {

        if (addedToCart == 0) {
            eCommResultAdapterListener.onQuantityChanged(this, position, true, 1)
        } else {
            eCommResultAdapterListener.onQuantityChanged(this, position, false, 0)
        }
    }

    /**
     * The strikethrough branch shows current and original prices side by side. The other branch
     * shows one price and folds the pack price into the unit line.
     */
    private fun ProductItem.bindPrices() {

        if (!strikethroughPrice.isNullOrEmpty()) {
            binding.originalPrice.visibility = View.VISIBLE
            binding.unitPriceOriginal.visibility = View.VISIBLE
            binding.unitPrice.visibility = View.VISIBLE
            // Pack lines show only when the pack holds more than one unit; a null sellPackUnit
            // counts as 1.
            binding.unitPricePack.visibility = if ((sellPackUnit ?: 1) > 1) View.VISIBLE else View.GONE
            binding.unitPricePackOriginal.visibility = if ((sellPackUnit ?: 1) > 1) View.VISIBLE else View.GONE

            binding.actualPrice.text = price ?: ""
            binding.actualPrice.applyPriceStyle(R.color.carrefourRed, false)

            binding.originalPrice.text = strikethroughPrice ?: ""
            binding.originalPrice.applyPriceStyle(R.color.carrefourPrimaryText, true)

            var sellUnit = 1
            if (sellPackUnit != null) {
                sellUnit = sellPackUnit ?: 1
            }

            // For example, pricePerUnit "1,20" and measureUnit "kg" give "1,20/kg | ", followed by
            // the struck original per-unit price.
            binding.unitPrice.text = "${pricePerUnit ?: ""}/${measureUnit ?: ""} | "
            binding.unitPrice.applyPriceStyle(R.color.carrefourPrimaryText, false)

            binding.unitPriceOriginal.text =
                "${strikethroughPricePerUnit ?: ""}/${measureUnit ?: ""}"
            binding.unitPriceOriginal.applyPriceStyle(R.color.grey_dark, true)

            if (sellUnit > 1) {
                binding.unitPricePack.text =
                    "${formatPackPrice(price, sellUnit)} | "
                binding.unitPricePack.applyPriceStyle(R.color.carrefourPrimaryText, false)

                binding.unitPricePackOriginal.text =
                    formatPackPrice(strikethroughPrice, sellUnit)
                binding.unitPricePackOriginal.applyPriceStyle(R.color.grey_dark, true)

            }

        } else {
            binding.unitPrice.visibility = View.VISIBLE
            binding.unitPricePack.visibility = View.GONE
            binding.unitPricePackOriginal.visibility = View.GONE

            binding.actualPrice.visibility = View.VISIBLE
            binding.actualPrice.text = "${price ?: ""}"

            // For example, with sellPackUnit 6 this becomes "1,20/kg - " plus
            // formatPackPrice(price, 6). With one unit it stays "1,20/kg".
            var priceWithUnit =
                "${pricePerUnit ?: ""}/${measureUnit ?: ""}"


            val sellUnit = sellPackUnit ?: 1

            if (sellUnit > 1) {
                priceWithUnit =
                    "${priceWithUnit} - ${formatPackPrice(price, sellUnit)}"
                binding.unitPrice.text = priceWithUnit
            } else binding.unitPrice.text = priceWithUnit

            binding.actualPrice.applyPriceStyle(R.color.carrefourPrimaryText, false)

            binding.unitPrice.applyPriceStyle(R.color.grey_dark, false)

            binding.originalPrice.visibility = View.GONE
            binding.unitPriceOriginal.visibility = View.GONE
        }
    }

    /**
     * The position is reset before the action. The listener receives a copy with measureUnit
     * replaced, so the bound item is left unchanged.
     */
    private fun ProductItem.onFavoriteClick(view: View) {

        eCommResultAdapterListener.resetPosition(position)

        val product = this.copy(
            measureUnit = "food"
        )

        eCommResultAdapterListener.performAction(product, ProductAction.ADD_FAVORITE.value())
    }

    private fun ProductItem.onBadgeClick(view: View) {
        // A badge without a URL sends an empty string.
        eCommResultAdapterListener.openBadgeUrl(this.badge?.url ?: "")
    }

    private fun ProductItem.onProductClick(view: View) {
        // Taps on the card open the product only when at least one unit is in stock. Zero or
        // a null stock does nothing.
        if ((unitsInStock ?: 0) > 0) {
            eCommResultAdapterListener.resetPosition(position)
            eCommResultAdapterListener.performAction(this, ProductAction.TODO.value())
        }
    }

    /**
     * Unlike a tap on the card, the detail button does not check stock.
     */
    private fun ProductItem.onDetailsClick(view: View) {
        eCommResultAdapterListener.performAction(this, ProductAction.TODO.value())
    }

    /**
     * Both icon rows open the same list: the holder's own lazily built tag list, not the
     * product's.
     */
    private fun onInfoTagsClick(view: View) {
        eCommResultAdapterListener.showInfoTags(this@ProductItemViewHolder2.infoTags)
    }

    private fun onInfoTagsMoreClick(view: View) {
        eCommResultAdapterListener.showInfoTags(this@ProductItemViewHolder2.infoTags)
    }

    /**
     * The strike flag is added with a bitwise OR, which keeps the other paint flags; nothing here
     * ever removes it.
     */
    private fun TextView.applyPriceStyle(color: Int, needStrike: Boolean) {
        if (needStrike) {
            this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        this.setTextColorRes(color)
    }

    /**
     * Multiplies the parsed unit price by the pack size and appends the pack suffix. For example,
     * 2.5 and 6 give 15.0, which is then passed to formatDecimalCeil, followed by " €/6 uds".
     */
    private fun formatPackPrice(itemPrice: String?, itemSellPack: Int): String {
        val price = itemPrice.toCleanFloat() * itemSellPack
        return (price.toString().formatDecimalCeil() + " €/${itemSellPack} uds")
    }

    /**
     * Builds eleven tags in a fixed order, each a localised label and a drawable. Two of them use
     * the same vegetal-alternative icon.
     */
    private fun View.buildInfoTags(): ArrayList<InfoTag> {
        val list = arrayListOf<InfoTag>()

        val bioTag = InfoTag(
            context.getString(R.string.finder_product_features_bio),
            R.drawable.ic_bio,
        )
        list.add(bioTag)

        val glutenFreeTag = InfoTag(
            context.getString(R.string.finder_product_features_without_lactose),
            R.drawable.ic_no_lactosa,
        )
        list.add(glutenFreeTag)

        val frozenTag = InfoTag(
            context.getString(R.string.finder_product_features_frozen),
            R.drawable.ic_congelado,
        )
        list.add(frozenTag)

        val withoutGlutenTag = InfoTag(
            context.getString(R.string.finder_product_features_without_gluten),
            R.drawable.ic_no_gluten,
        )
        list.add(withoutGlutenTag)

        val gourmetTag = InfoTag(
            context.getString(R.string.finder_product_features_gourment),
            R.drawable.ic_gourmet,
        )
        list.add(gourmetTag)

        val alternativeVegetalFoodTag = InfoTag(
            context.getString(R.string.finder_product_features_alternativa_vegetal),
            R.drawable.ic_alternativa_vegetal,
        )
        list.add(alternativeVegetalFoodTag)

        val veganoTag = InfoTag(
            context.getString(R.string.finder_product_features_vegan),
            R.drawable.ic_vegano,
        )
        list.add(veganoTag)

        val withoutDeliveryTag = InfoTag(
            context.getString(R.string.finder_product_features_without_delivery),
            R.drawable.ic_no_entrega_dia,
        )
        list.add(withoutDeliveryTag)

        val vegetarianoTag = InfoTag(
            context.getString(R.string.finder_product_features_vegetarian),
            R.drawable.ic_vegetariano,
        )
        list.add(vegetarianoTag)

        val onlineTag = InfoTag(
            context.getString(R.string.finder_product_features_online_only),
            R.drawable.ic_online,
        )
        list.add(onlineTag)

        val alternativeVegetableTag = InfoTag(
            context.getString(R.string.finder_product_features_alternative_vegetable),
            R.drawable.ic_alternativa_vegetal,
        )
        list.add(alternativeVegetableTag)

        return list
    }

}
