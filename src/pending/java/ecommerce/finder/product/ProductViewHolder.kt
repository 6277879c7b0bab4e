/*
 * Binds one product card in a RecyclerView list: bind fills title, image, prices, cut selector,
 * info-tag icons, promotion or badge label, sponsored marker and the add-to-cart button from a
 * ProductItem, and routes every click to the adapter listener. The bind helpers run in a fixed
 * order, and later steps can overwrite earlier ones; for example, a badge name replaces the coupon
 * text that bindPromotion set. Some one-shot flags on the product, such as limitExceeded,
 * volumeExceeded and showPackAddedAlert, are cleared once their alert is shown, so a later rebind
 * does not show the alert again. Each holder has one main-thread Handler that schedules alert
 * fade-outs.
 */
package ecommerce.finder.product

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
import app.barcode.FavoriteHeartIconProvider
import databinding.ProductCardBinding
import app.coupon2.formatDecimalCeil
import app.coupon2.loadImageBasic
import app.coupon2.loadImageResource
import app.coupon2.setGone
import app.coupon2.setTextColorRes
import app.coupon2.setVisibleIf
import app.coupon2.show
import app.coupon2.toCleanFloat
import adapter.ECommResultAdapter.ECommResultAdapterListener
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import action.ProductAction
import java.util.Locale

/**
 * Card holder that keeps the view binding, ten icon slots and the adapter listener; every bind
 * call replaces the click listeners, so each one acts on the product and position of the latest
 * bind.
 */
class ProductViewHolder(
    view: View,
    favoriteProductIconHandler: FavoriteHeartIconProvider,
    eCommResultAdapterListener: ECommResultAdapterListener,
) :
    RecyclerView.ViewHolder(view) {

    /**
     * Binds to the already inflated card view rather than inflating a new one.
     */
    private val binding: ProductCardBinding = ProductCardBinding.bind(view)
    /**
     * Stays -1 until the first bind; bind then copies it into product.mainAdapterPosition.
     */
    private var adapterPosition = -1
    private val favoriteIconHandler = favoriteProductIconHandler
    /**
     * Filled once in init; the position in this list is the slot index that bindInfoTags uses for
     * the n-th tag.
     */
    private val iconViews: ArrayList<ImageView> = ArrayList()
    /**
     * Bound to the main looper, so the delayed fade-out posted by showAlert runs on the UI thread.
     */
    private val alertHandler = Handler(Looper.getMainLooper())
    /**
     * Built on first access, and it is the same fixed list of eleven tags for every product; both
     * icon rows pass it to showInfoTags.
     */
    val infoTags: ArrayList<InfoTag> by lazy {
        buildInfoTags(view)
    }

    val listener: ECommResultAdapterListener = eCommResultAdapterListener

    /**
     * Adds allergens1 through allergens10 in this order, so tag 0 goes to allergens1 and tag 9 to
     * allergens10.
     */
    init {
        binding.apply {
            iconViews.addAll(
                listOf(
                    allergens1,
                    allergens2,
                    allergens3,
                    allergens4,
                    allergens5,
                    allergens6,
                    allergens7,
                    allergens8,
                    allergens9,
                    allergens10
                )
            )
        }
    }

    /**
     * Picks the cut-selection call from the cart state: a product not yet in the cart (addedToCart
     * 0) opens it with true and 1, and any other count opens it with false and 0.
     */
    private fun onAddToCartClick(
        product: ProductItem,
        holder: ProductViewHolder,
        position: Int,
        view: View
    ) {
        if (product.addedToCart == 0) {
            holder.listener.openCutSelection(product, position, true, 1)
        } else {
            holder.listener.openCutSelection(product, position, false, 0)
        }
    }

    /**
     * Chooses between two layouts. With a strikethrough price, the current price is shown in red
     * above struck-out original lines. Without one, a single price and a grey per-unit line are
     * shown. A null sellPackUnit counts as 1, so pack lines appear only for packs larger than one.
     */
    private fun bindPrices(item: ProductItem) {
        if (!item.strikethroughPrice.isNullOrEmpty()) {
            binding.originalPrice.visibility = View.VISIBLE
            binding.unitPriceOriginal.visibility = View.VISIBLE
            binding.unitPrice.visibility = View.VISIBLE
            // The pack lines are shown only for multi-unit packs; for single units they are
            // removed from the layout with GONE.
            binding.unitPricePack.visibility = if ((item.sellPackUnit ?: 1) > 1) View.VISIBLE else View.GONE
            binding.unitPricePackOriginal.visibility = if ((item.sellPackUnit ?: 1) > 1) View.VISIBLE else View.GONE
            binding.actualPrice.text = item.price ?: ""
            applyPriceStyle(
                binding.actualPrice,
                R.color.carrefourRed,
                false
            )
            binding.originalPrice.text = item.strikethroughPrice ?: ""
            applyPriceStyle(binding.originalPrice, R.color.carrefourPrimaryText, true)
            // For packs, per-unit and per-pack lines are filled for both the current and the
            // original price. The trailing " | " separates each current value from the struck
            // value next to it.
            if ((item.sellPackUnit ?: 1) > 1) {
                binding.unitPrice.text = "${item.pricePerUnit ?: ""}/${item.measureUnit ?: ""} | "
                applyPriceStyle(
                    binding.unitPrice,
                    R.color.carrefourPrimaryText,
                    false
                )
                binding.unitPriceOriginal.text = "${item.strikethroughPricePerUnit ?: ""}/${item.measureUnit ?: ""}"
                applyPriceStyle(
                    binding.unitPriceOriginal,
                    R.color.grey_dark,
                    true
                )
                // Pack price comes from formatPackPrice. If price parses to 2.5 and sellPackUnit
                // is 3, the value 7.5 goes to formatDecimalCeil and gets "€/3 uds" appended.
                binding.unitPricePack.text = "${formatPackPrice(item.price, item.sellPackUnit ?: 1)} | "
                applyPriceStyle(
                    binding.unitPricePack,
                    R.color.carrefourPrimaryText,
                    false
                )
                binding.unitPricePackOriginal.text = formatPackPrice(item.strikethroughPrice, item.sellPackUnit ?: 1)
                applyPriceStyle(
                    binding.unitPricePackOriginal,
                    R.color.grey_dark,
                    true
                )
            } else {
                // Single-unit case: only the per-unit pair is filled, and the pack views were
                // already hidden above.
                binding.unitPrice.text = "${item.pricePerUnit ?: ""}/${item.measureUnit ?: ""} | "
                applyPriceStyle(
                    binding.unitPrice,
                    R.color.carrefourPrimaryText,
                    false
                )
                binding.unitPriceOriginal.text = "${item.strikethroughPricePerUnit ?: ""}/${item.measureUnit ?: ""}"
                applyPriceStyle(
                    binding.unitPriceOriginal,
                    R.color.grey_dark,
                    true
                )
            }
        } else {
            // No strikethrough: the pack total is appended to the one unit line instead of using
            // the pack views, which stay hidden.
            binding.unitPrice.visibility = View.VISIBLE
            binding.unitPricePack.visibility = View.GONE
            binding.unitPricePackOriginal.visibility = View.GONE
            binding.actualPrice.visibility = View.VISIBLE
            binding.actualPrice.text = item.price ?: ""
            var unitPerUnit = "${item.pricePerUnit ?: ""}/${item.measureUnit ?: ""}"
            if ((item.sellPackUnit ?: 1) > 1) {
                // Example: with unit text "1,20/kg" and a pack of 4, the line becomes "1,20/kg - "
                // followed by formatPackPrice of price times 4.
                unitPerUnit = "$unitPerUnit - ${formatPackPrice(item.price, item.sellPackUnit ?: 1)}"
            }
            binding.unitPrice.text = unitPerUnit
            applyPriceStyle(
                binding.actualPrice,
                R.color.carrefourPrimaryText,
                false
            )
            applyPriceStyle(
                binding.unitPrice,
                R.color.grey_dark,
                false
            )
            // The original-price views are hidden because this branch has no old price to strike
            // out.
            binding.originalPrice.visibility = View.GONE
            binding.unitPriceOriginal.visibility = View.GONE
        }
    }

    /**
     * Only the first promotion's name is shown. When promotions is null, coupon visibility is left
     * unchanged here and is decided later by the badge block in bind.
     */
    private fun bindPromotion(item: ProductItem) {
        val promotions = item.promotions
        if (promotions != null) {
            if (promotions.isNotEmpty()) {
                if (!promotions[0].name.isNullOrEmpty()) {
                    binding.coupon.visibility = View.VISIBLE
                    binding.coupon.text = promotions[0].name
                } else {
                    binding.coupon.visibility = View.GONE
                }
            } else {
                binding.coupon.visibility = View.GONE
            }
        }
    }

    /**
     * The pack-units label shows only for sellPackUnit greater than 1; null and 1 both hide it.
     */
    private fun bindSellPackUnit(product: ProductItem) {
        val sellPackUnit = product.sellPackUnit
        if (sellPackUnit != null) {
            binding.tvSellPackUnits.setVisibleIf(sellPackUnit > 1)
        } else {
            binding.tvSellPackUnits.setVisibleIf(false)
        }
    }

    /**
     * Multi-SKU items and looks get a detail button instead of the quantity stepper. Other items
     * feed stock and pack size to the stepper and may show a timed alert.
     */
    private fun bindStockState(product: ProductItem) {
        if (!(product.multiSku || product.isLook)) {
            // Stock defaults to 0 and the pack minimum to 1 when the product leaves them null.
            binding.quantityButton.stock = product.unitsInStock ?: 0
            binding.quantityButton.packMinimum = product.sellPackUnit ?: 1
            // A pending cut update switches the button to its UPDATE state instead of showing the
            // cart quantity.
            if (product.productStateUpdate) {
                binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
            } else {
                binding.quantityButton.quantityAddedToCart = product.addedToCart
            }
            binding.quantityButton.visibility = View.VISIBLE
            binding.buttonDetail.visibility = View.GONE
            // When both flags are set, the volume message replaces the limit text, because it is
            // written second.
            if (product.limitExceeded || product.volumeExceeded) {
                if (product.limitExceeded) {
                    binding.alertLimitExceededText.text =
                        itemView.context.getString(R.string.finder_alert_max_limit_exceeded) + " (" + product.valueLimitExceeded + ")"
                    binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                    // Cleared after display so that a rebind from scrolling does not show the same
                    // alert again.
                    product.limitExceeded = false
                }
                if (product.volumeExceeded && product.messageVolumeExceeded.isNotEmpty()) {
                    binding.alertLimitExceededText.text = product.messageVolumeExceeded
                    // The message and flag are reset together, so the volume alert also shows only
                    // once.
                    product.messageVolumeExceeded = ""
                    product.volumeExceeded = false
                    binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
                }
                // The alert stays up for 3000 ms and then fades through showAlert's handler.
                showAlert(binding.alertLimitExceeded, 3000L)
            } else {
                // A pack-added notice uses sellPackUnit for both format arguments and stays up for
                // a shorter 1000 ms before the flag is cleared.
                if (product.showPackAddedAlert) {
                    val sellPackUnit = product.sellPackUnit ?: 1
                    binding.alertLimitExceededText.text =
                        itemView.context.resources.getString(
                            R.string.finder_alert_diff_pack_unit,
                            sellPackUnit, sellPackUnit
                        )
                    showAlert(binding.alertLimitExceeded, 1000L)
                    product.showPackAddedAlert = false
                } else {
                    // Without any pending alert, the banner is hidden at once so a recycled card
                    // does not keep a previous product's alert.
                    binding.alertLimitExceeded.visibility = View.GONE
                }
            }
        } else {
            binding.quantityButton.visibility = View.GONE
            binding.buttonDetail.visibility = View.VISIBLE
        }
    }

    private fun bindSponsored(item: ProductItem) {
        if (item.sponsoredProduct) {
            binding.txtSponsoredProduct.show()
        } else {
            binding.txtSponsoredProduct.setGone()
        }
    }

    /**
     * Fades from full to zero opacity in 500 ms. An AlphaAnimation does not keep its end alpha by
     * default, so setting GONE at the end keeps the view from reappearing at full opacity.
     */
    private fun fadeOutView(view: View) {
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 500
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    /**
     * Two listener calls in order: first the position-based favourite toggle, then the
     * ADD_FAVORITE product action for the same item.
     */
    private fun onFavoriteClick(
        holder: ProductViewHolder,
        position: Int,
        product: ProductItem,
        view: View
    ) {
        holder.listener.onFavoriteClicked(position)
        holder.listener.onProductAction(product, ProductAction.ADD_FAVORITE.value())
    }

    /**
     * Tapping the card fires an action only when more than one unit is in stock; a null stock
     * counts as 0, so nothing happens.
     */
    private fun onUnitsClick(product: ProductItem, holder: ProductViewHolder, view: View) {
        if ((product.unitsInStock ?: 0) > 1) {
            holder.listener.onProductAction(product, ProductAction.TODO.value())
        }
    }

    private fun onDetailsClick(holder: ProductViewHolder, product: ProductItem, view: View) {
        holder.listener.onProductAction(product, ProductAction.TODO.value())
    }

    /**
     * A missing badge URL is passed as an empty string rather than null.
     */
    private fun onBadgeClick(holder: ProductViewHolder, product: ProductItem, view: View) {
        val url = product.badge?.url
        holder.listener.openBadgeUrl(url ?: "")
    }

    /**
     * Each entry pairs a localized label with its drawable. The list does not depend on the
     * product and serves as the legend shown by showInfoTags.
     */
    private fun buildInfoTags(view: View): ArrayList<InfoTag> {
        return arrayListOf(
            InfoTag(
                view.context.getString(R.string.finder_product_features_bio),
                R.drawable.ic_bio
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_without_lactose),
                R.drawable.ic_no_lactosa
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_frozen),
                R.drawable.ic_congelado
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_without_gluten),
                R.drawable.ic_no_gluten
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_gourment),
                R.drawable.ic_gourmet
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_alternativa_vegetal),
                R.drawable.ic_alternativa_vegetal
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_vegan),
                R.drawable.ic_vegano
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_without_delivery),
                R.drawable.ic_no_entrega_dia
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_vegetarian),
                R.drawable.ic_vegetariano
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_online_only),
                R.drawable.ic_online
            ),
            InfoTag(
                view.context.getString(R.string.finder_product_features_alternative_vegetable),
                R.drawable.ic_alternativa_vegetal
            ),
        )
    }

    /**
     * The strike flag is only ever added with a bitwise OR; passing false leaves the paint flags
     * as they are. The color is a resource id resolved by setTextColorRes.
     */
    private fun applyPriceStyle(textView: TextView, color: Int, needStrike: Boolean) {
        if (needStrike) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        textView.setTextColorRes(color)
    }

    /**
     * Multiplies the parsed unit price by the pack size and formats it through formatDecimalCeil.
     * For example, 1.99 × 2 gives 3.98 before formatting, shown as that value followed by "€/2
     * uds".
     */
    private fun formatPackPrice(itemPrice: String?, itemSellPack: Int): String {
        val value = toCleanFloat(itemPrice) * itemSellPack
        return "${formatDecimalCeil(value.toString())} €/${itemSellPack} uds"
    }

    /**
     * Turns each tag name into an icon by substring match on the name in lowercase. Locale.ROOT
     * keeps the lowercasing independent of the device language.
     */
    private fun bindInfoTags(item: ProductItem) {
        if (item.infoTags?.isNotEmpty() == true) {
            binding.iconsContainer.visibility = View.VISIBLE
            // The second row of icons is shown only for more than four tags.
            binding.iconsContainer2.visibility = if (item.infoTags.size > 4) View.VISIBLE else View.GONE
            val context = itemView.context
            var i = 0
            // The index i advances for every tag, even when no branch matches, so an unmatched tag
            // leaves its icon slot empty. Tags past the number of icon views are not drawn.
            iconViews.forEach { it.setImageDrawable(null) }
            // At most ten tags are drawn, one per icon view, and the slots were all cleared just
            // above so icons from a recycled card do not remain.
            item.infoTags.take(iconViews.size).forEach {
                when {
                    // Branches are tested in order and the first match wins, so a name containing
                    // both "bio" and "gluten" gets the bio icon.
                    it.name.lowercase(Locale.ROOT).contains("bio") -> {
                        iconViews[i].loadImageResource(
                            context,
                            R.drawable.ic_bio
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("lactosa") -> {
                        iconViews[i].loadImageResource(
                            context,
                            R.drawable.ic_no_lactosa
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("congelado") -> {
                        iconViews[i].loadImageResource(
                            context,
                            R.drawable.ic_congelado
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("gluten") -> {
                        iconViews[i].loadImageResource(
                            context,
                            R.drawable.ic_no_gluten
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("alternativa vegetal") -> {
                        iconViews[i].loadImageResource(
                            context,
                            R.drawable.ic_alternativa_vegetal
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("gourmet") -> {
                        iconViews[i].loadImageResource(
                            context,
                            R.drawable.ic_gourmet
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("vegano") -> {
                        iconViews[i].loadImageResource(
                            context,
                            R.drawable.ic_vegano
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("sin entrega") -> {
                        iconViews[i].loadImageResource(
                            context,
                            R.drawable.ic_no_entrega_dia
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("vegetariano") -> {
                        iconViews[i].loadImageResource(
                            context,
                            R.drawable.ic_vegetariano
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("online") -> {
                        iconViews[i].loadImageResource(
                            context, R.drawable.ic_online
                        )
                    }

                    it.name.lowercase(Locale.ROOT).contains("alternativa vegetal") -> {
                        iconViews[i].loadImageResource(
                            context, R.drawable.ic_alternativa_vegetal
                        )
                    }
                }
                i++
            }
            // Both icon rows open the same full tag legend from infoTags, not only the tags of
            // this product.
            binding.iconsContainer.setOnClickListener { onInfoTagsClick(this, it) }
            binding.iconsContainer2.setOnClickListener { onInfoTagsMoreClick(this, it) }
        } else {
            binding.iconsContainer.visibility = View.GONE
            binding.iconsContainer2.visibility = View.GONE
        }
    }

    private fun onInfoTagsClick(holder: ProductViewHolder, view: View) {
        holder.listener.showInfoTags(holder.infoTags)
    }

    private fun onInfoTagsMoreClick(holder: ProductViewHolder, view: View) {
        holder.listener.showInfoTags(holder.infoTags)
    }

    /**
     * Shows the cut selector only when the product has cuts and at least one unit in stock, and
     * moves the quantity button to match. Without a selector, the button is centred vertically in
     * the price container.
     */
    private fun bindCuts(product: ProductItem, position: Int) {
        val cuts = product.cuts

        if (cuts.isNullOrEmpty() ||
            (product.unitsInStock ?: 0) <= 0
        ) {
            // clone copies the container's current constraints, so only the edges changed here
            // differ when applyTo writes them back.
            val set = ConstraintSet()
            set.clone(binding.priceButtons)
            // Dropping the START constraint and pinning top and bottom to the container centres
            // the button vertically.
            set.clear(R.id.cb_quantity, ConstraintSet.START)
            set.connect(
                R.id.cb_quantity,
                ConstraintSet.TOP,
                R.id.cl_price_buttons,
                ConstraintSet.TOP,
                0
            )
            set.connect(
                R.id.cb_quantity,
                ConstraintSet.BOTTOM,
                R.id.cl_price_buttons,
                ConstraintSet.BOTTOM,
                0
            )
            set.applyTo(binding.priceButtons)

            binding.cutSelection.visibility = View.GONE
        } else {
            // A pending cut update takes precedence over the saved cut on the label.
            if (product.productStateUpdate &&
                product.typeOfCutToUpdate.isNullOrEmpty().not()
            ) {
                binding.cutSelectionText.text = product.typeOfCutToUpdate
            } else {
                // Label fallback: the saved typeOfCut, else selectedCut, else the generic prompt.
                // When typeOfCut is empty and selectedCut is set, selectedCut is also copied into
                // typeOfCut, so the later addToCart and updateCart calls send it.
                binding.cutSelectionText.text = if (product.typeOfCut.isNullOrEmpty()) {
                    // A null typeOfCut is turned into an empty string before the fallback is
                    // chosen.
                    product.typeOfCut = ""
                    if (product.selectedCut.isNullOrEmpty())
                        AppStrings.getString(R.string.finder_preparation_cut)
                    else {
                        product.typeOfCut = product.selectedCut ?: ""
                        product.selectedCut
                    }
                } else product.typeOfCut
            }

            // With a selector, the quantity button is top-aligned with the cut selection view.
            val set = ConstraintSet()
            set.clone(binding.priceButtons)
            set.connect(
                R.id.cb_quantity,
                ConstraintSet.TOP,
                R.id.cut_selection,
                ConstraintSet.TOP,
                0
            )
            set.applyTo(binding.priceButtons)

            // Tapping the selector opens cut selection as a first add or as a change, depending on
            // whether the product is already in the cart.
            binding.cutSelection.setOnClickListener {
                onAddToCartClick(product, this, position, it)
            }
            binding.cutSelection.visibility = View.VISIBLE
        }
    }

    /**
     * Fades the view in over 500 ms. VISIBLE is set before the animation starts so that a GONE
     * view can be drawn at all.
     */
    fun showAlert(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 500
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
        // The fade-out starts after duration + 500 ms, which counts the 500 ms fade-in. Example:
        // 3000 gives a fade-out at 3500 ms, and the view is gone at 4000 ms. A fade-out still
        // pending from an earlier call is dropped first.
        alertHandler.removeCallbacksAndMessages(null)
        alertHandler.postDelayed({ fadeOutView(view) }, duration + 500)
    }

    /**
     * A null product only makes the heart visible; every other view keeps its state from the
     * previous bind.
     */
    fun bind(product: ProductItem?, position: Int) {
        adapterPosition = position
        binding.apply {
            favourite.visibility = View.VISIBLE
            product?.let {

                // Stores the list position on the product itself, presumably so that later
                // handling of this product can locate its row.
                product.mainAdapterPosition = adapterPosition

                // The heart drawable comes from the provider by product id, so favourite state is
                // not read from the product.
                favourite.setBackgroundResource(favoriteIconHandler.getHeartDrawable(it.id))
                productTitle.text = it.name
                favourite.setOnClickListener { clickedView ->
                    onFavoriteClick(
                        this@ProductViewHolder,
                        position,
                        it,
                        clickedView
                    )
                }
                // The image is loaded only when images is non-null; otherwise the recycled image
                // view is not reset.
                it.images?.let { images ->
                    productImage.loadImageBasic(images.mobile)
                }

                // The order matters: the cut layout runs before the stock state, and bindPromotion
                // runs before the badge block, which can override the coupon label.
                bindSellPackUnit(it)
                bindPrices(it)
                bindCuts(it, position)
                bindInfoTags(it)
                bindPromotion(it)
                bindSponsored(it)
                bindStockState(it)

                itemView.setOnClickListener { clickedView ->
                    onUnitsClick(product, this@ProductViewHolder, clickedView)
                }
                buttonDetail.setOnClickListener { clickedView ->
                    onDetailsClick(
                        this@ProductViewHolder,
                        product,
                        clickedView
                    )
                }

                // A new listener is installed on each bind, capturing the current product and
                // position. Every callback first shows the LOADER state until the cart result
                // comes back.
                binding.quantityButton.setCustomButtonListener(object :
                    CustomButtonAddCart.CustomButtonListener {
                    override fun onQuantityChanged(quantity: Int) {
                        binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                        // A quantity change drops any pending cut update and sends the already
                        // saved cut.
                        product.typeOfCutToUpdate = ""
                        listener.updateCart(
                            product,
                            quantity,
                            product.typeOfCut ?: ""
                        )
                    }

                    override fun onAddToCart() {
                        val itemSellPackUnit = product.sellPackUnit ?: 1

                        binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                        // The first add of a product that has cuts but no cut chosen opens the cut
                        // selector with one pack's quantity instead of adding. For example, with
                        // sellPackUnit 6, the selector opens with 6.
                        if (!(product.cuts.isNullOrEmpty()) && product.addedToCart <= 0
                            && product.typeOfCut.isNullOrEmpty()
                        ) {
                            listener.openCutSelection(
                                product,
                                position,
                                true,
                                itemSellPackUnit
                            )
                        } else {
                            // Otherwise one pack's worth of units is added with the saved cut, or
                            // with an empty string when there is none.
                            listener.addToCart(
                                product,
                                itemSellPackUnit,
                                product.typeOfCut ?: ""
                            )
                        }
                    }

                    override fun onRemoveFromCart() {
                        val itemSellPackUnit = (product.sellPackUnit ?: 1)
                        // The delta is negative: a pack of 3 gives -3. The check below is
                        // addedToCart minus the pack size, so with 3 in the cart, 3 - 3 = 0 resets
                        // the cut.
                        val addToCart = -(itemSellPackUnit)
                        binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                        // Nothing of the product would stay in the cart, so the chosen cut is reset
                        if (product.addedToCart - -(addToCart) <= 0) {
                            binding.cutSelectionText.text =
                                AppStrings.getString(R.string.finder_preparation_cut)
                            product.typeOfCut = ""
                        }
                        // The negative delta and the possibly reset cut are sent to the listener.
                        listener.removeFromCart(
                            product,
                            addToCart,
                            product.typeOfCut ?: ""
                        )
                    }

                    override fun onUpdateCart() {
                        binding.quantityButton.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                        // The update flag is cleared before the call, so the next bind shows the
                        // normal quantity instead of the UPDATE state.
                        product.productStateUpdate = false
                        // The current cart quantity is resent with the pending cut, which changes
                        // the cut without changing the count.
                        listener.updateCart(
                            product,
                            product.addedToCart,
                            product.typeOfCutToUpdate ?: ""
                        )
                    }
                })

                // A named badge takes over the coupon label. The link icon appears only when the
                // badge has a URL.
                if (product.badge != null && !product.badge?.name.isNullOrEmpty()) {
                    binding.coupon.text = product.badge?.name
                    binding.coupon.visibility = View.VISIBLE
                    binding.combine.visibility =
                        if (product.badge?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.combine.setOnClickListener { clickedView ->
                        onBadgeClick(
                            this@ProductViewHolder,
                            product,
                            clickedView
                        )
                    }
                } else {
                    // Without a badge, the coupon is hidden only when promotions is null;
                    // otherwise the visibility set by bindPromotion stays.
                    if (product.promotions == null) binding.coupon.visibility = View.GONE
                    binding.combine.visibility = View.GONE
                }
            }
        }
    }
}
