/*
 * Binds one product row from a ProductItem. bind2, also reached through rebind, runs a fixed chain
 * of sub-binders: mode icons, stock and alerts, text and image, badge, allergen tags, cut picker,
 * deleted state and pack units. Alerts consume one-shot flags on the ProductItem, so each alert
 * shows on a single bind and is cleared for the next. Click callbacks are wired separately through
 * the setOn methods and setCustomButtonListeners. One main-thread Handler schedules the alert
 * fade-outs.
 */
package app.lists.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder2
import app.barcode.FavoriteHeartIconProvider
import app.binding2.OrderProductBinding
import app.coupon2.loadImageHttps
import app.coupon2.setVisibleIf as visibleIf
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

class ProductViewHolder(
    itemView: View,
    private val listFavMode: Boolean,
    private val deletionMode: Boolean,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider?
) : RecyclerView.ViewHolder(itemView), DataBinder2<ProductItem> {

    private val binding = OrderProductBinding.bind(itemView)
    private lateinit var allergensProductAdapter: AllergenListAdapter<InfoTag>
    /**
     * lateinit, so setOnAllergensSelected must run before any allergen click reaches the nested
     * adapter, or the access throws UninitializedPropertyAccessException.
     */
    private lateinit var functionAllergens: (List<InfoTag>) -> Unit
    /**
     * Shared by every alert of this holder, so starting a new alert cancels a fade-out still
     * pending from an earlier one.
     */
    private val alertHandler = Handler(Looper.getMainLooper())


    /**
     * Shows the cut picker only when the product offers cuts. Its label is the selected cut, or
     * the fixed placeholder text while none is chosen.
     */
    private fun bindCuts(product: ProductItem) {
        val cuts = product.cuts

        if (!cuts.isNullOrEmpty()) {
            binding.viewCutSelection.visibility = View.VISIBLE
            binding.textCutSelection.text =
                if (product.selectedCut.isNullOrEmpty()) "Preparación" else product.selectedCut
        } else {
            binding.viewCutSelection.visibility = View.GONE
        }

    }

    /**
     * A null badge or an empty name hides the promotion text.
     */
    private fun bindBadge(product: ProductItem) {
        if (!product.badge?.name.isNullOrEmpty()) {
            binding.textPromotion.text = product.badge?.name
            binding.textPromotion.visibility = View.VISIBLE
        } else {
            binding.textPromotion.visibility = View.GONE
        }
    }

    /**
     * Pushes stock (null counts as 0) and the cart quantity into the add button, then shows at
     * most one alert view per bind. The limit and volume alerts write the same text view. If both
     * flags are set, the volume message overwrites the limit text and the button ends in
     * UNDEFINED.
     */
    private fun bindStockAndAlerts(product: ProductItem) {
        val customButtonAddCart = binding.buttonAdd
        customButtonAddCart.stock = product.unitsInStock ?: 0
        customButtonAddCart.quantityAddedToCart =
            product.addedToCart

        //when add more
        if (product.limitExceeded || (product.volumeExceeded && product.messageVolumeExceeded.isNotEmpty())) {
            if (product.limitExceeded) {
                binding.alertLimitExceededText.text =
                    "${itemView.context.getString(R.string.finder_alert_max_limit_exceeded)} (${product.valueLimitExceeded})"
                customButtonAddCart.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                // Flags are cleared after use so a later rebind does not show the same alert
                // again.
                product.limitExceeded = false
            }
            if (product.volumeExceeded && product.messageVolumeExceeded.isNotEmpty()) {
                binding.alertLimitExceededText.text = product.messageVolumeExceeded
                product.messageVolumeExceeded = ""
                product.volumeExceeded = false
                customButtonAddCart.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
            }

            // Exceeded alerts stay fully visible for 3000 ms after fading in; the pack alert below
            // stays for 1000 ms.
            showAlert(binding.alertLimitExceeded, 3000)

        }
        //when add the first unit (unit diff pack)
        else if (product.showPackAddedAlert) {
            // A null sellPackUnit is shown as 1, and the same value fills both placeholders of the
            // string.
            val packUnit = product.sellPackUnit ?: 1
            binding.alertLimitExceededText.text = itemView.context.resources.getString(
                R.string.finder_alert_diff_pack_unit, packUnit, packUnit
            )
            showAlert(binding.alertLimitExceeded, 1000)
            product.showPackAddedAlert = false
        } else {
            // With no pending alert the view is hidden, which also clears an alert left visible
            // from an earlier bind of this holder.
            binding.alertLimitExceeded.visibility = View.GONE
        }
    }

    // Fades the view in, then fades it out again once the given duration has passed.
    private fun showAlert(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 500
        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(fadeIn)
        // Cancels any earlier fade-out so it cannot hide this alert early. The fade-out starts
        // duration + 500 ms from now, which covers the 500 ms fade-in plus the hold, so 3000 gives
        // 3500 ms.
        alertHandler.removeCallbacksAndMessages(null)
        alertHandler.postDelayed({
            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            fadeOut.duration = 500
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // The view goes GONE only once the fade-out ends, so it does not vanish
                    // mid-animation.
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            view.startAnimation(fadeOut)
        }, duration + 500)
    }

    /**
     * Every allergen row uses item_allergen_product. Clicks forward through a lambda that reads
     * functionAllergens at click time, so a later setOnAllergensSelected also reaches adapters
     * already built.
     */
    private fun createAllergenAdapter(items: List<InfoTag>): AllergenListAdapter<InfoTag> {
        return object : AllergenListAdapter<InfoTag>(
            list = items,
            onClickAllergens = { allergens -> functionAllergens(allergens) }
        ) {
            override fun resolveItemType(position: Int, obj: InfoTag): Int {
                return R.layout.item_allergen_product
            }

            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                return Factory.createViewHolder(view)
            }
        }
    }

    /**
     * In list-favourite mode the favourite icon is hidden. Otherwise its visibility is left as the
     * layout or a previous bind set it. The delete icon follows deletionMode on every bind.
     */
    private fun bindModeVisibility(){
        if (listFavMode)  binding.imageFavourite.visibility = View.GONE
        binding.imageDelete.apply {
            visibility = if (deletionMode) View.VISIBLE else View.GONE
        }
    }


    /**
     * A deleted product swaps the main content for the removed view, which is labelled with the
     * product's name.
     */
    private fun bindDeletedState(product: ProductItem) {
        if (product.deleted) {
            binding.viewMain.visibility = View.GONE
            binding.viewRemoved.visibility = View.VISIBLE
            binding.textDeletedInfo.text = product.name
        } else {
            binding.viewMain.visibility = View.VISIBLE
            binding.viewRemoved.visibility = View.GONE
        }

        // Runs after bindStockAndAlerts, so these states override the button state the alerts set.
        // If both flags are set, UPDATE wins because it is applied last.
        if (product.processing)
            binding.buttonAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)

        if (product.updating)
            binding.buttonAdd.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
    }

    fun setOnAllergensSelected(function: (List<InfoTag>) -> Unit) {
        functionAllergens = function
    }

    private fun bindInfoTags(product: ProductItem) {
        // An empty, non-null list still gets an adapter. Only null hides the recycler, and a
        // non-null list shows it again on a later bind.
        product.infoTags?.let {
            binding.recyclerAllergens.visibility = View.VISIBLE
            // A new layout manager and adapter are created on every bind with non-null tags.
            binding.recyclerAllergens.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            allergensProductAdapter = createAllergenAdapter(it)
            binding.recyclerAllergens.adapter = allergensProductAdapter
        } ?: run {
            binding.recyclerAllergens.visibility = View.GONE
        }
    }

    /**
     * The pack-units label shows only for packs larger than one unit; null, 1 or less hides it.
     */
    private fun bindSellPackUnits(product: ProductItem) {
        product.sellPackUnit?.let {
            binding.tvSellPackUnits.visibleIf(it > 1)
        } ?: run {
            binding.tvSellPackUnits.visibleIf(false)
        }
    }

    private fun bindProductInfo(product: ProductItem) {
        // The heart icon is set only when a provider was given; without one the image keeps its
        // previous drawable.
        favoriteProductIconHandler?.let {
            binding.imageFavourite.setImageResource(
                it.getHeartDrawable(product.id, product.multiSku, product.skuId)
            )
        }

        binding.apply {
            imageProduct.loadImageHttps(product.images?.mobile)
            textName.text = product.name

            // Shows "price/unit" only when both parts are non-empty, so "2,50" and "kg" give
            // "2,50/kg". Otherwise the text is cleared rather than left from a previous product.
            val unitPrice = if (product.pricePerUnit?.isNotEmpty() == true &&
                product.measureUnit?.isNotEmpty() == true) {
                "${product.pricePerUnit}/${product.measureUnit}"
            } else ""
            textUnitPrice.text = unitPrice

            textPrice.text = product.price
        }
    }
    /**
     * The recover button sits in the removed view that bindDeletedState shows for deleted
     * products.
     */
    fun setOnRecoverClick(functionRecover: () -> Unit) {
        binding.reAdd.setOnClickListener { runRecover(functionRecover, it) }
    }

    fun setOnTypeOfCutsClick(functionTypeOfCuts: () -> Unit) {
        binding.viewCutSelection.setOnClickListener { runTypeOfCuts(functionTypeOfCuts, it) }
    }

    /**
     * Like the other run helpers, this ignores the clicked view and only calls the callback.
     */
    private fun runRecover(functionRecover: () -> Unit, view: View) {
        functionRecover()
    }

    private fun runTypeOfCuts(functionTypeOfCuts: () -> Unit, view: View) {
        functionTypeOfCuts()
    }

    /**
     * Public entry that repeats the full bind2 pass on this holder, including consuming any alert
     * flags now set.
     */
    fun rebind(product: ProductItem) {
        bind2(product)
    }


    override fun bind2(product: ProductItem) {
        binding.apply {
            // Only view state is set here; click callbacks must be attached separately through the
            // setOn methods.
            bindModeVisibility()
            bindStockAndAlerts(product)
            bindProductInfo(product)
            bindBadge(product)
            bindInfoTags(product)
            bindCuts(product)
            bindDeletedState(product)
            bindSellPackUnits(product)
        }
    }


    fun setOnDeleteClick(functionDelete: () -> Unit) {
        binding.imageDelete.setOnClickListener { runDelete(functionDelete, it) }
    }

    fun setOnFavouriteClick(functionFavourite: () -> Unit) {
        binding.imageFavourite.setOnClickListener { runFavourite(functionFavourite, it) }
    }

    /**
     * Covers taps anywhere on the row. Child views with their own listeners, such as delete,
     * favourite and promotion, keep their own taps.
     */
    fun setOnDetailClick(functionDetail: () -> Unit) {
        itemView.setOnClickListener { runDetail(functionDetail, it) }
    }

    fun setOnPromotionClick(functionPromotion: () -> Unit) {
        binding.textPromotion.setOnClickListener { runPromotion(functionPromotion, it) }
    }

    private fun runDelete(functionDelete: () -> Unit, view: View) {
        functionDelete()
    }

    private fun runFavourite(functionFavourite: () -> Unit, view: View) {
        functionFavourite()
    }

    private fun runDetail(functionDetail: () -> Unit, view: View) {
        functionDetail()
    }

    private fun runPromotion(functionPromotion: () -> Unit, view: View) {
        functionPromotion()
    }

    /**
     * Add, remove and quantity changes switch the button to LOADER before calling back.
     * onUpdateCart calls back without changing the button state.
     */
    fun setCustomButtonListeners(
        functionIncreased: () -> Unit,
        functionDecreased: () -> Unit,
        functionUpdate: (Int) -> Unit,
        functionUpdateProductCut: () -> Unit
    ) {
        binding.apply {
            buttonAdd.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
                override fun onAddToCart() {
                    buttonAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                    functionIncreased.invoke()
                }

                override fun onRemoveFromCart() {
                    buttonAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                    functionDecreased.invoke()
                }

                override fun onQuantityChanged(newQuantity: Int) {
                    buttonAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                    functionUpdate.invoke(newQuantity)
                }

                override fun onUpdateCart() {
                    functionUpdateProductCut.invoke()
                }
            })
        }
    }
}
