/*
 * Binds one e-commerce product to a result card and passes the card's taps and cart actions to the
 * adapter listener. bind runs a fixed series of private updaters that set the text, prices,
 * badges, offer labels and cart button from the ProductItem, all through one view binding. Each
 * updater sets both the shown and the hidden state, so a recycled card never keeps the previous
 * product's views. Cart callbacks put the button into a loader state and leave the result to the
 * listener. Error flags on the item are used up by one bind, which shows a fading alert and clears
 * them, while hideHandler and pendingHide keep at most one scheduled hide per holder.
 */
package finder.holder

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ProductCardBinding4
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.setGone
import app.coupon2.show
import adapter.ECommResultAdapter
import adapter.InfoListAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import action.ProductAction

/**
 * ViewHolder de un producto en los resultados de e-commerce
 */
class EcommResultViewHolder (
    view: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val eCommResultAdapterListener: ECommResultAdapter.ECommResultAdapterListener
) : RecyclerView.ViewHolder(view) {

    /**
     * Inflated views are bound once per holder and reused by every later bind.
     */
    private val binding: ProductCardBinding4 = ProductCardBinding4.bind(view)
    /**
     * Position from the most recent bind, read later by the favourite click listener; it stays -1
     * until the first bind.
     */
    private  var adapterPosition: Int = -1
    /**
     * Main-thread handler that runs the delayed fade-out of the alert card, shared by every
     * showTemporarily call on this holder.
     */
    private val hideHandler = Handler(Looper.getMainLooper())
    /**
     * Last hide runnable posted, kept so a new alert can remove it first; otherwise an older timer
     * could fade out a newer alert early.
     */
    private var pendingHide: Runnable? = null

    /**
     * A null product only updates adapterPosition and leaves the views as the previous bind set
     * them.
     */
    fun bind(product: ProductItem?, position : Int) {
        adapterPosition = position
        product?.let { item ->
            item.mainAdapterPosition = position
            // The listeners capture item, so they are reinstalled on each bind to point at the
            // current product.
            bindClickListeners(item)
            bindProductInfo(item)
            updateBadge(item)
            updateOnlineOnlyBadge(item)
            updateAvailabilityBadges(item)
            updatePrice(item)
            updateSponsoredLabel(item)
            // This step also reads and clears the item's limit, volume and availability flags, so
            // binding the same item again does not repeat the alert.
            updateAddCartButton(item)
        }
    }

    // region Private Binding Methods

    /**
     * Vincula información básica del producto
     */
    private fun bindProductInfo(product: ProductItem) {

        // The provider picks the heart drawable from id, multiSku and skuId, and it is applied as
        // the background.
        binding.favouriteIcon.setBackgroundResource(favoriteProductIconHandler.getHeartDrawable(product.id, product.multiSku, product.skuId))
        binding. nameText.text = product.name
        binding.productImage.loadImageWithPlaceholder(product.images?.mobile)

        setupSaleInfoRecycler(binding, product)

    }

    /**
     * Configura el RecyclerView de información de ventas
     */
    private fun setupSaleInfoRecycler(binding: ProductCardBinding4, item: ProductItem) {
        binding.saleInfoRecycler.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        // Removes entries equal to "Click & Collect en 2 horas" before building the list adapter;
        // for example ["A", "Click & Collect en 2 horas", "B"] gives rows A and B. A null infoSale
        // sets a null adapter, so the list shows no rows.
        binding.saleInfoRecycler.adapter = item.infoSale?.filter { it != "Click & Collect en 2 horas"}?.let { setItems(it) }
    }

    /**
     * Configura listeners de clicks
     */
    private fun bindClickListeners(item: ProductItem) {
        // Details are requested for the stored position first, and then the favourite action is
        // reported for this item.
        binding.favouriteIcon.setOnClickListener {
            eCommResultAdapterListener.onItemDetailsRequested(adapterPosition)
            eCommResultAdapterListener.onProductTagClicked(item, ProductAction.ADD_FAVORITE.value())
        }
        itemView.setOnClickListener {
            eCommResultAdapterListener.onProductTagClicked(item, ProductAction.TODO.value())
        }
        binding.promotionText.setOnClickListener {
            // Opens a link only when the item has a badge and that badge has a url.
            item.badge?.url?.let { url -> eCommResultAdapterListener.onUrlOpened(url) }
        }
        binding.buttonDetail.setOnClickListener {
            eCommResultAdapterListener.onProductTagClicked(item, ProductAction.TODO.value())
        }

        // Every callback below switches the button to LOADER before it calls the listener, so the
        // user sees progress until a later bind sets the final state.
        binding.buttonQuantity.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() {
                // Modo agregar al carrito
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Adds one unit, while the remove callback passes -1 to decreaseProduct.
                eCommResultAdapterListener.increaseProduct(item,1)

            }

            override fun onUpdateCart() {
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Clears the update flag so the next updateAddCartButton restores
                // quantityAddedToCart instead of applying UPDATE again.
                item.productStateUpdate = false
                // Sends the quantity already in the cart, not a new one.
                eCommResultAdapterListener.changeProduct(item,item.addedToCart)

            }

            override fun onRemoveFromCart() {
                //eliminar del carro de compras
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                eCommResultAdapterListener.decreaseProduct(item,-1)
            }

            override fun onQuantityChanged(quantity: Int) {
                // Modo actualización: cantidad modificada
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Clears typeOfCutToUpdate before the quantity chosen in the button is sent.
                item.typeOfCutToUpdate = ""

                eCommResultAdapterListener.changeProduct(item,quantity)
            }
        })

    }

    /**
     * Muestra u oculta la etiqueta de producto patrocinado
     */
    private fun updateSponsoredLabel(item: ProductItem) {
        if (item.sponsoredProduct) {
            binding.sponsoredProductText.show()
        } else {
            binding.sponsoredProductText.setGone()
        }
    }

    /**
     * Configura estado del carrito de compras
     */
    private fun updateAddCartButton(item: ProductItem) {
        // A missing stock value counts as 0.
        binding.buttonQuantity.stock = item.unitsInStock ?: 0

        // While an update is pending the button shows UPDATE, otherwise it shows the quantity
        // already added.
        if(item.productStateUpdate) {
            binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
        } else {
            binding.buttonQuantity.quantityAddedToCart = item.addedToCart
        }
        binding.buttonQuantity.visibility = View.VISIBLE
        // INVISIBLE keeps the detail button's space in the layout, which GONE would not.
        binding.buttonDetail.visibility = View.INVISIBLE

        if (hasError(item)) {
            if (item.limitExceeded || item.volumeExceeded) {
                // Appends stock to the message, e.g. "message (5)"; if both flags are set, the
                // volume message set next replaces this text.
                if(item.limitExceeded)  binding.alertLimitText.text = "${itemView.context.getString(R.string.finder_alert_max_limit_exceeded)} (${item.unitsInStock})"
                if(item.volumeExceeded)  binding.alertLimitText.text = itemView.context.resources.getString(R.string.finder_alert_max_limit_exceeded)
                // Flags are cleared here so that only this bind shows the alert.
                item.limitExceeded = false
                item.volumeExceeded = false
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                binding.cardAlertLimitExceeded.showTemporarily(3000)
            }
            // Checked after the limit branch, so with both errors the not-available text wins and
            // showTemporarily runs twice, the second call cancelling the first's pending hide.
            if (!item.available) {

                binding.alertLimitText.text = itemView.context.resources.getString(R.string.alert_product_not_available)
                // Reset to true so later binds do not show this alert again.
                item.available = true
                binding.cardAlertLimitExceeded.showTemporarily(3000)
            }
        } else {
            // Without an error the alert card is hidden at once, with no fade.
            binding.cardAlertLimitExceeded.visibility = View.GONE
        }
    }

    private fun updateBadge(item: ProductItem) {
        if( item.badge != null) {
            binding.promotionText.text = item.badge?.name
            binding.promotionText.visibility = View.VISIBLE
        } else {
            binding.promotionText.visibility = View.GONE
        }
    }

    private fun updateOnlineOnlyBadge(item: ProductItem) {
        // A null onlineOnly counts as false.
        if( item.onlineOnly == true) {
            binding.onlineText.visibility = View.VISIBLE
        } else {
            binding.onlineText.visibility = View.GONE
        }
    }

    private fun updateAvailabilityBadges(item: ProductItem) {
        // The offers row is shown when at least one of the three offer types applies, and each
        // badge inside it then decides on its own.
        val hasOffers =
            item.clickAndCollect || item.hasClickAndExpressAvailable || item.hasRentingAvailable
        if (hasOffers) {
            binding.offersLayout.visibility = View.VISIBLE

            updateRentingBadge(item)
            updateExpressBadge(item)
            updateClickCollectViews(item)
        } else {
            binding.offersLayout.visibility = View.GONE
        }
    }

    private fun updateRentingBadge(item: ProductItem) {
        // Renting also needs stock above zero, and a null stock counts as zero.
        if (item.hasRentingAvailable && (item.unitsInStock ?: 0) > 0) {
            binding.rentingText.visibility = View.VISIBLE
        } else {
            binding.rentingText.visibility = View.GONE
        }
    }

    private fun updateExpressBadge(item: ProductItem) {
        if (item.hasClickAndExpressAvailable) {
            binding.expressText.visibility = View.VISIBLE
        } else {
            binding.expressText.visibility = View.GONE
        }
    }

    private fun updateClickCollectViews(item: ProductItem) {
        if (item.clickAndCollect) {
            binding.offerText.visibility = View.VISIBLE
            binding.offerFreeText.visibility = View.VISIBLE
        } else {
            binding.offerText.visibility = View.GONE
            binding.offerFreeText.visibility = View.GONE
        }
    }

    /**
     * Configura precios y descuentos
     */
    private fun updatePrice(item: ProductItem) {
        // Con precio tachado, el precio actual se muestra en rojo
        if (item.strikethroughPrice.isNullOrEmpty()) {
            // Without an old price, the current price uses the regular colour and the old price is
            // hidden.
            binding.newPriceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourBlackText))
            binding.oldPriceText.visibility = View.GONE
        } else {
            binding.newPriceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
            // Sets strike-through as the text view's only paint flag.
            binding.oldPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.oldPriceText.text = item.strikethroughPrice
            binding.oldPriceText.visibility = View.VISIBLE
        }

        // The current price is set in both branches.
        binding.newPriceText.text = item.price
    }

    /**
     * Verifica si hay algún error para mostrar
     */
    private fun hasError(item: ProductItem) =
        item.limitExceeded || item.volumeExceeded || !item.available

    // endregion

    // region Helper Functions

    private fun setItems(items: List<String>): InfoListAdapter<String> {
        // Every entry uses the same row layout and the shared holder factory.
        return object : InfoListAdapter<String>(items) {
            override fun resolveItemType(
                position: Int,
                item: String
            ): Int  = R.layout.item_sale_info_item

            override fun createViewHolder(
                view: View,
                viewType: Int
            ): RecyclerView.ViewHolder  = InfoListAdapter.InfoViewHolderFactory.createViewHolder(view)
        }
    }

    // endregion

    // region Helper Animation Classes

    /**
     * Listener para animación de mostrar vista
     */
    private class ShowAnimationListener(
        private val view: View
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // Making the view visible at the start lets the fade-in be seen.
            view.visibility = View.VISIBLE
        }
        override fun onAnimationEnd(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * Listener para animación de ocultar vista
     */
    private class HideAnimationListener(
        private val view: View
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // An AlphaAnimation does not keep its end alpha here, so without GONE the view would
            // show again once the fade-out ends.
            view.visibility = View.GONE
        }
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * The view fades in over 500 ms, stays visible and then fades out over 500 ms before it
     * becomes GONE.
     */
    private fun View.showTemporarily(duration: Long = 3000) {
        visibility = View.VISIBLE
        startAnimation(AlphaAnimation(0f, 1f).apply {
            this.duration = 500
            setAnimationListener(ShowAnimationListener(this@showTemporarily))
        })

        // Cancels any earlier hide still waiting on this holder before a new one is scheduled.
        pendingHide?.let { hideHandler.removeCallbacks(it) }
        val hide = Runnable {
            startAnimation(AlphaAnimation(1f, 0f).apply {
                this.duration = 500
                setAnimationListener(HideAnimationListener(this@showTemporarily))
            })
        }
        pendingHide = hide
        // The delay counts from the start of the fade-in; with the default 3000 the fade-out
        // starts at 3500 ms and the view is GONE at about 4000 ms.
        hideHandler.postDelayed(hide, duration + 500)
    }
    // endregion
}
