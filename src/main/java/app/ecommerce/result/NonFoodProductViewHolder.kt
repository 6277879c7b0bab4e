/*
 * Binds one non-food product into a card row of a RecyclerView. bind stores the adapter position,
 * then runs the bind steps in a fixed order: click listeners, details, badge, online flag,
 * availability, prices and cart controls. User actions on the card go to the ProductListListener
 * passed in, and cart button presses first switch the add-to-cart button to its loader state.
 * Limit, volume and availability alerts appear through a fade-in/fade-out card, and their flags
 * are then reset on the product object itself, so a later rebind does not show the alert again.
 */
package app.ecommerce.result

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.InfoListAdapter
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ProductCardBinding4
import app.coupon2.loadImageWithPlaceholder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import action.ProductAction

class NonFoodProductViewHolder(
    view: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val eCommResultAdapterListener: ProductListAdapter.ProductListListener,
) : RecyclerView.ViewHolder(view) {
    private val binding = ProductCardBinding4.bind(view)
    /**
     * Adapter position from the last bind call, NO_POSITION until then; the favourite and item
     * clicks pass it to resetPosition.
     */
    private var position = RecyclerView.NO_POSITION

    /**
     * Makes the view visible, fades it in over 500 ms, then posts a fade out on the main thread
     * after the given duration plus those 500 ms. Example: with 3000 the fade out starts 3500 ms
     * after the call, so the view stays fully shown for about 3 seconds.
     */
    private fun fadeInThenOut(view: View, duration: Long) {
        view.visibility = View.VISIBLE

// Animación de entrada (fade in)
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            this.duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        view.startAnimation(fadeIn)

// Esperar duración y hacer fade out
        Handler(Looper.getMainLooper()).postDelayed({
            fadeOutView(view)
        }, duration + fadeIn.duration)
    }

    /**
     * Fades the view to transparent over 500 ms and only sets it GONE when the animation ends, so
     * it keeps its layout space while fading.
     */
    private fun fadeOutView(view: View) {
        val fadeOut = AlphaAnimation(1f, 0f).apply {
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        view.startAnimation(fadeOut)
    }

    /**
     * Shows the offers block only if at least one of click and collect, express or renting is
     * available; otherwise it hides the block and leaves the three inner labels untouched.
     */
    private fun bindAvailability(product: ProductItem) {
        val hasAny = product.clickAndCollect ||
                product.hasClickAndExpressAvailable ||
                product.hasRentingAvailable

        if (!hasAny) {
            binding.offersLayout.visibility = View.GONE
            return
        }

        binding.offersLayout.visibility = View.VISIBLE
        // Each helper sets its own label independently, so any combination of the three can be
        // visible.
        bindRenting(product)
        bindExpress(product)
        bindClickAndCollect(product)
    }

    private fun createSaleInfoAdapter(dataList: List<String>): InfoListAdapter<String> =
        SaleInfoAdapter(dataList)

    /**
     * Lists sale info strings using one item layout for every row, whatever the position or text.
     */
    private class SaleInfoAdapter(dataList: List<String>) :
        InfoListAdapter<String>(dataList) {

        override fun resolveItemType(position: Int, data: String): Int =
            R.layout.item_sale_info_item

        override fun createViewHolder(view: View, viewType: Int) =
            InfoListAdapter.InfoViewHolderFactory.createViewHolder(view)
    }

    /**
     * Stock falls back to 0 when unknown. A pending update state takes precedence, and in that
     * case the added quantity is not pushed to the button.
     */
    private fun bindCartControls(product: ProductItem) {
        binding.buttonQuantity.stock = product.unitsInStock ?: 0
        if (product.productStateUpdate){
            binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
        }else{
            binding.buttonQuantity.quantityAddedToCart = product.addedToCart
        }
        binding.buttonQuantity.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the detail button's space in the layout while it is
        // hidden.
        binding.buttonDetail.visibility = View.INVISIBLE

        // When flags are set, the alert text is chosen in this order: the limit message with the
        // stock count, then the plain volume message, then the not-available message. Each later
        // one replaces the earlier text. With no flag set, the card is hidden so a recycled row
        // does not keep an old alert.
        if ((product.limitExceeded || product.volumeExceeded) || !product.available) {
            if (product.limitExceeded || product.volumeExceeded) {
                if (product.limitExceeded)
                    binding.alertLimitText.text =
                        itemView.context.getString(R.string.finder_alert_max_limit_exceeded) + " (${product.unitsInStock})"
                if (product.volumeExceeded)
                    binding.alertLimitText.text =
                        itemView.context.resources.getString(R.string.finder_alert_max_limit_exceeded)
                // The flags are cleared on the product object, so the alert and the STOCK_EXCEEDED
                // state appear only on the bind that first sees them.
                product.limitExceeded = false
                product.volumeExceeded = false
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                fadeInThenOut(binding.cardAlertLimitExceeded, 3000)
            }
            if (!product.available) {
                binding.alertLimitText.text = itemView.context.resources.getString(R.string.alert_product_not_available)
                // Set back to true for the same reason, so the not-available alert shows once per
                // flag.
                product.available = true
                fadeInThenOut(binding.cardAlertLimitExceeded, 3000)
            }
        }else{
            binding.cardAlertLimitExceeded.visibility = View.GONE
        }
    }

    private fun bindClickAndCollect(product: ProductItem) {
        if (product.clickAndCollect) {
            binding.offerText.visibility = View.VISIBLE
            binding.offerFreeText.visibility = View.VISIBLE
        } else {
            binding.offerText.visibility = View.GONE
            binding.offerFreeText.visibility = View.GONE
        }
    }

    private fun bindExpress(product: ProductItem) {
        binding.expressText.visibility =
            if (product.hasClickAndExpressAvailable) View.VISIBLE else View.GONE
    }

    /**
     * The heart icon comes from the provider, keyed by id, multi-SKU flag and SKU id.
     */
    private fun bindProductDetails(product: ProductItem) {
        binding.favouriteIcon.setBackgroundResource(
            favoriteProductIconHandler.getHeartDrawable(
                product.id,
                product.multiSku,
                product.skuId
            )
        )

        binding.nameText.text = product.name
        binding.productImage.loadImageWithPlaceholder(product.images?.mobile)

        binding.saleInfoRecycler.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)

        // Drops entries equal to the fixed click and collect text. When infoSale is null the
        // adapter becomes null, which clears any list left by a recycled row.
        val adapterInfos =
            product.infoSale?.let { infoSale ->
                val infoSaleExtract = arrayListOf<String>()
                infoSale.forEach {
                    if (it != "Click & Collect en 2 horas")
                        infoSaleExtract.add(it)
                }
                createSaleInfoAdapter(infoSaleExtract)
            }
        binding.saleInfoRecycler.adapter = adapterInfos
    }

    /**
     * Listeners are set again on every bind and capture this product, so clicks act on the item
     * from the latest bind.
     */
    private fun bindClickListeners(product: ProductItem) {
        binding.favouriteIcon.setOnClickListener { onFavoriteClicked(product, it) }
        itemView.setOnClickListener { onItemClicked(product, it) }
        binding.promotionText.setOnClickListener { onBadgeClicked(product, it) }
        binding.buttonDetail.setOnClickListener { onDetailsClicked(product, it) }
        binding.buttonQuantity.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() {
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                eCommResultAdapterListener.increaseProduct(product, 1)
            }

            // Clears the update flag before calling changeProduct with the quantity already in the
            // cart, so the next bind shows the quantity instead of the update state.
            override fun onUpdateCart() {
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                product.productStateUpdate = false
                eCommResultAdapterListener.changeProduct(product, product.addedToCart)
            }

            override fun onRemoveFromCart() {
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Passes -1 as the decrease amount, while onAddToCart passes +1.
                eCommResultAdapterListener.decreaseProduct(product, -1)
            }

            override fun onQuantityChanged(quantity: Int) {
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Clears typeOfCutToUpdate on the product before sending the new quantity.
                product.typeOfCutToUpdate = ""
                eCommResultAdapterListener.changeProduct(product, quantity)
            }
        })
    }

    private fun onFavoriteClicked(product: ProductItem, view: View) {
        eCommResultAdapterListener.resetPosition(position)
        // Sends a copy with type set to nonFood, leaving the product held by the list unchanged.
        val action = product.copy(type = "nonFood")
        eCommResultAdapterListener.performAction(action, ProductAction.ADD_FAVORITE.value())
    }

    private fun onItemClicked(product: ProductItem, view: View) {
        eCommResultAdapterListener.resetPosition(position)
        eCommResultAdapterListener.performAction(product, ProductAction.TODO.value())
    }

    private fun onBadgeClicked(product: ProductItem, view: View) {
        product.badge?.url?.let { eCommResultAdapterListener.openBadgeUrl(it) }
    }

    /**
     * Sends the same action as an item click, but without calling resetPosition first.
     */
    private fun onDetailsClicked(product: ProductItem, view: View) {
        eCommResultAdapterListener.performAction(product, ProductAction.TODO.value())
    }

    private fun bindOnlineOnly(product: ProductItem) {
        // onlineOnly is nullable; null counts as not online only.
        binding.onlineText.visibility =
            if (product.onlineOnly == true) View.VISIBLE else View.GONE
    }

    private fun bindPrices(product: ProductItem) {
        // A null or empty strikethrough price means no discount: the new price uses the default
        // text color and the old price is hidden. Otherwise the new price turns red and the old
        // one is shown struck through.
        val hasOldPrice = product.strikethroughPrice.isNullOrEmpty().not()
        val priceColorRes = if (hasOldPrice) R.color.red else R.color.carrefourBlackText
        binding.newPriceText.setTextColor(
            ContextCompat.getColor(itemView.context, priceColorRes)
        )

        if (hasOldPrice) {
            binding.oldPriceText.apply {
                // Assigning replaces every paint flag with strike-through alone.
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                text = product.strikethroughPrice
                visibility = View.VISIBLE
            }
        } else {
            binding.oldPriceText.visibility = View.GONE
        }

        binding.newPriceText.text = product.price
    }

    private fun bindBadge(product: ProductItem) {
        if (product.badge != null) {
            // name may be null even when a badge exists, which leaves the label visible with empty
            // text.
            binding.promotionText.text = product.badge?.name
            binding.promotionText.visibility = View.VISIBLE
        } else {
            binding.promotionText.visibility = View.GONE
        }
    }

    private fun bindRenting(product: ProductItem) {
        // Renting shows only when renting is available, the seller name equals the fixed seller
        // exactly, and stock is above zero; unknown stock counts as 0.
        val shouldShow = product.hasRentingAvailable &&
                product.sellerName == "Carrefour" &&
                (product.unitsInStock ?: 0) > 0

        binding.rentingText.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * A null product only updates the stored position and leaves the views as the previous bind
     * left them.
     */
    fun bind(product: ProductItem?, position: Int) {
        this.position = position
        product?.let {
            bindClickListeners(it)
            bindProductDetails(it)
            bindBadge(it)
            bindOnlineOnly(it)
            bindAvailability(it)
            bindPrices(it)
            bindCartControls(it)
        }

    }

}
