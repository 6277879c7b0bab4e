/*
 * Binds one cart product into a recycled row. It switches between the deleted and normal layouts,
 * and fills image, name, prices, cut and variable-weight labels. The product's promos appear as
 * one offer line plus a nested coupon list. The add button gets a fixed stock and the cart
 * quantity on each bind, and an exceeded-limit alert fades in and out once. Bind attaches no click
 * handlers; those come only through the set-listener methods.
 */
package app.checkout.ui

import adapters2.DataBinder
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProductCardBinding5
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.evverel.core.data.datasource.remote.network.response.ecommerce.PromoResponse
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

/**
 * [androidx.recyclerview.widget.RecyclerView.ViewHolder] for a product line of the cart.
 */

class ProductCartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<ProductItem> {

    private val binding = ProductCardBinding5.bind(itemView)
    /**
     * Assigned only in bindPromos when the product has coupons; it gets a new adapter on each such
     * bind.
     */
    private lateinit var productCouponAdapter: PromoAdapterBase<PromoResponse>

    /**
     * Every view is set on each call because the holder is reused for other products, so no branch
     * may skip a view it could have changed earlier.
     */
    override fun bind(product: ProductItem) {
        // Swap deleted / not-deleted blocks.
        if (product.isTemporalyDeleted) {
            binding.layoutDeleted.show()
            binding.layoutNotDeleted.setGone()
        } else {
            binding.layoutNotDeleted.show()
            binding.layoutDeleted.setGone()
        }
        // Promos
        bindPromos(product)
        // Common rows
        binding.imageProduct.loadImage(product.cartImage)
        binding.textName.text = product.name
        // The name is written into both layouts, so it reads the same whichever one the deleted
        // flag shows.
        binding.deletedNameText.text = product.name
        bindPrices(product)
        bindCut(product)
        bindVariableWeight(product.variableWeight)
        updateStockAlert(product)
    }

    private fun updateStockAlert(product: ProductItem) {
        // Every product gets the constant stock of 30 here, together with the quantity already in
        // the checkout cart.
        binding.buttonProduct.stock = MAX_STOCK_ALERT
        binding.buttonProduct.quantityAddedToCart = product.addedToCheckoutCart
        if (product.limitExceeded) {
            // For a limit value of 12, the text is the localized alert followed by " (12)".
            binding.alertLimitExceededText.text = itemView.context.getString(R.string.finder_alert_max_limit_exceeded) + " (${product.valueLimitExceeded})"
            binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
            // Clearing the flag makes the alert a one-off: a later rebind of the same product
            // takes the else branch and keeps it invisible.
            product.limitExceeded = false
            // The alert stays for 3000 ms plus the 500 ms fade-in, then fades out over 500 ms, so
            // it is hidden again after about 4 s.
            showThenHide(binding.alertLimitExceeded, 3000)
        } else {
            // INVISIBLE rather than GONE keeps the alert's space, so the row height does not
            // change when it appears.
            binding.alertLimitExceeded.visibility = View.INVISIBLE
        }
    }

    private fun createCouponAdapter(list: List<PromoResponse>):PromoAdapterBase<PromoResponse>{
        return CouponAdapter(list)
    }

    private fun bindPromos(product: ProductItem) {
        // Both views are hidden first, so a null or empty promo list does not leave the previous
        // product's offer text or coupons visible in this recycled row.
        binding.textOffer.setGone()
        binding.recyclerCoupons.setGone()
        val promos = product.promos ?: return
        if (promos.isEmpty()) return

        // Only the first immediate promo feeds the offer line; others of that type are dropped,
        // and type strings match exactly, case included.
        val immediate = promos.firstOrNull { it.type == PROMO_TYPE_IMMEDIATE }
        // Every promo of the coupon type goes to the nested list, and promos of any other type are
        // shown nowhere.
        val coupons = promos.filter { it.type == PROMO_TYPE_COUPON }

        val description = immediate?.description
        if (!description.isNullOrEmpty()) {
            binding.textOffer.text = description
            binding.textOffer.show()
        } else {
            binding.textOffer.setGone()
        }

        if (coupons.isNotEmpty()) {
            // A new layout manager and adapter are created each time this row shows coupons, so no
            // coupon rows carry over from the previous product.
            binding.recyclerCoupons.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            productCouponAdapter = createCouponAdapter(coupons)
            binding.recyclerCoupons.adapter = productCouponAdapter
            binding.recyclerCoupons.show()
        } else {
            binding.recyclerCoupons.setGone()
        }
    }


    /**
     * Every coupon row uses the same layout, whose id doubles as the item type, and holders come
     * from the promo factory, so each shows only its description.
     */
    class CouponAdapter(list: List<PromoResponse>) : PromoAdapterBase<PromoResponse>(list) {
        override fun resolveItemType(position: Int, obj: PromoResponse): Int {
            return R.layout.item_checkout_product_coupon
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return PromoViewHolderFactory.createViewHolder(view)
        }
    }

    private fun bindPrices(product: ProductItem) {
        // With no price info, the price text is set to null and shows empty.
        binding.textPrice.text = product.priceInfo?.amount
        val oldPrice = product.priceInfo?.amountWithoutDiscounts
        // A non-empty pre-discount amount marks a discount: the price turns red and the old price
        // appears struck through. Otherwise the colour is reset, because a recycled row may still
        // be red.
        if (!oldPrice.isNullOrEmpty()) {
            binding.textPrice.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.carrefourRed)
            )
            binding.textOldPrice.text = oldPrice
            // OR-ing adds strike-through while keeping the view's other paint flags.
            binding.textOldPrice.paintFlags =
                binding.textOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.textOldPrice.show()
        } else {
            binding.textPrice.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.carrefourPrimaryText)
            )
            binding.textOldPrice.setGone()
        }
    }

    private fun bindCut(product: ProductItem) {
        val cutType = product.cutType
        // Null and empty cut types both hide the label.
        if (!cutType.isNullOrEmpty()) {
            binding.textCut.show()
            binding.textCut.text = product.cutType
        } else {
            binding.textCut.setGone()
        }
    }

    private fun bindVariableWeight(variableWeight: Boolean) {
        if (variableWeight) binding.textVariableWeight.show()
        else binding.textVariableWeight.setGone()
    }

    /** Wire the trash button. */
    fun setDeleteListener(functionDelete: () -> Unit) {
        binding.imageDelete.setOnClickListener { functionDelete() }
    }

    /** Wire the "recover" button. */
    fun setRecoverListener(functionRecover: () -> Unit) {
        binding.buttonRecover.setOnClickListener { functionRecover() }
    }

    /** Wire row tap → product detail. */
    fun setDetailListener(functionDetail: () -> Unit) {
        itemView.setOnClickListener { functionDetail() }
    }

    /**
     * Forwards the events of the add-to-cart button to the given callbacks.
     */
    fun setQuantityListeners(
        functionIncreased: () -> Unit,
        functionDecreased: () -> Unit,
        functionUpdate: (cantidad: Int) -> Unit,
        functionUpdateProductCut: () -> Unit,
    ) {
        // Each call replaces the button's listener, so only the latest callbacks receive its
        // events; onUpdateCart goes to the cut-update callback.
        binding.buttonProduct.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() {
                functionIncreased()
            }

            override fun onUpdateCart(){
                functionUpdateProductCut()
            }

            override fun onRemoveFromCart() {
                functionDecreased()
            }

            override fun onQuantityChanged(quantity: Int) {
                functionUpdate(quantity)
            }
        })

    }

    /** Wire the variable-weight text. */
    fun setVariableWeightListener(functionVariableWeight: () -> Unit) {
        binding.textVariableWeight.setOnClickListener { functionVariableWeight() }
    }


    companion object {
        /**
         * Stock value given to the add button on every bind.
         */
        private const val MAX_STOCK_ALERT = 30
        /**
         * Promo type strings compared in bindPromos; coupons are the promos typed "CLUB".
         */
        private const val PROMO_TYPE_IMMEDIATE = "IMMEDIATE"
        private const val PROMO_TYPE_COUPON = "CLUB"
    }

    /** Fades [view] in, keeps it shown for [duration] ms and then fades it out. */
    fun showThenHide(view: View, duration: Long) {
        // The view is made visible before the fade-in starts, and the listener sets it again when
        // the animation begins.
        view.visibility = View.VISIBLE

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

        // The fade-out is posted on the main looper after duration plus the 500 ms fade-in; for
        // example, 3000 gives a 3500 ms delay, and the view turns INVISIBLE at about 4000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            val fadeOut = AlphaAnimation(1f, 0f).apply {
                this.duration = 500
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        view.visibility = View.INVISIBLE
                    }
                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
            view.startAnimation(fadeOut)
        }, duration + 500)
    }
}
