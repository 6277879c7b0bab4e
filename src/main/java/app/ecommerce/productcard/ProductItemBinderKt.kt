/*
 * Binds one ProductItem into an order product card: badge, name and prices, stock and alert state,
 * info tags, cut selection and pack units, then the click listeners and the add-to-cart button
 * callbacks. The entry extension forwards to bindItemActions, which runs the bind helpers in a
 * fixed order and then installs the listeners. The stock and cut helpers write back to the item by
 * clearing alert flags and setting typeOfCut, so binding the same item again shows one-shot alerts
 * only once. Every button callback switches the button to its loader state before it notifies the
 * ProductCardListener.
 */
package app.ecommerce.productcard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.ProductAction
import app.barcode.AppStrings
import app.binding2.OrderProductBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.setVisibleIf
import com.vellarix.crfmobile.base.extensions.fadeInAndOutDelayed as showThenFadeOut
import app.lists.adapter.AllergenListAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

/**
 * Passes this binding as both binding and sellPackBinding, and the same ProductItem as both data
 * and item, so each pair refers to one object.
 */
fun OrderProductBinding.bindProductItem(
    data: ProductItem,
    onItemClickListener: ProductCardListener,
    allergenFunction: (List<InfoTag>) -> Unit,
    functionPromotion: (ProductItem) -> Unit
) {
    val root = this.root
    bindItemActions(
        binding = this,
        layout = root,
        data = data,
        allergenFunction = allergenFunction,
        sellPackBinding = this,
        onItemClickListener = onItemClickListener,
        functionPromotion = functionPromotion,
        item = data
    )
}

private fun bindItemActions(
    binding: OrderProductBinding,
    layout: ConstraintLayout,
    data: ProductItem,
    allergenFunction: (List<InfoTag>) -> Unit,
    sellPackBinding: OrderProductBinding,
    onItemClickListener: ProductCardListener,
    functionPromotion: (ProductItem) -> Unit,
    item: ProductItem
) {
    // The bind helpers run before the listeners are installed; bindCutSelection may change
    // item.typeOfCut, which the button callbacks read when they fire rather than when they are
    // created.
    bindBadge(binding, item)
    bindHeader(binding, data, item)
    bindStockAndAlerts(binding, layout, item)
    bindInfoTags(binding, layout, allergenFunction, item)
    bindCutSelection(binding, item)
    bindSellPackUnits(sellPackBinding, binding, item)

    binding.imageFavourite.setOnClickListener { view ->
        onFavoriteClick(onItemClickListener, data, view)
    }

    binding.textPromotion.setOnClickListener { view ->
        onPromotionClick(functionPromotion, item, view)
    }

    binding.viewCutSelection.setOnClickListener { view ->
        onCartToggleClick(data, onItemClickListener, view)
    }

    layout.setOnClickListener { view ->
        onLayoutClick(onItemClickListener, data, view)
    }

    // Each callback sets LOADER first and then reports to the listener. Add and remove move by
    // sellPackUnit, defaulting to 1: a pack of 6 sends +6 on add and -6 on remove.
    binding.buttonAdd.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
        override fun onAddToCart() {
            binding.buttonAdd.applyButtonState(
                CustomButtonAddCart.ButtonState.LOADER
            )
            onItemClickListener.onQuantityIncreased(data, data.sellPackUnit ?: 1, data.typeOfCut)
        }

        override fun onUpdateCart() {
            binding.buttonAdd.applyButtonState(
                CustomButtonAddCart.ButtonState.LOADER
            )
            // Update re-sends the current addedToCart quantity with the current cut instead of a
            // changed amount.
            onItemClickListener.onQuantitySet(data, data.addedToCart, data.typeOfCut)
        }

        override fun onRemoveFromCart() {
            binding.buttonAdd.applyButtonState(
                CustomButtonAddCart.ButtonState.LOADER
            )
            onItemClickListener.onQuantityDecreased(data, -(data.sellPackUnit ?: 1), data.typeOfCut)
        }

        override fun onQuantityChanged(quantity: Int) {
            binding.buttonAdd.applyButtonState(
                CustomButtonAddCart.ButtonState.LOADER
            )
            onItemClickListener.onQuantitySet(data, quantity, data.typeOfCut)
        }
    })
}

private fun onFavoriteClick(
    onItemClickListener: ProductCardListener,
    data: ProductItem,
    view: View
) {
    onItemClickListener.onActionSelected(data, ProductAction.ADD_FAVORITE.value())
}

private fun onPromotionClick(
    functionPromotion: (ProductItem) -> Unit,
    product: ProductItem,
    view: View
) {
    functionPromotion(product)
}

private fun onCartToggleClick(
    data: ProductItem,
    onItemClickListener: ProductCardListener,
    view: View
) {
    // With nothing in the cart this reports an increase of quantity 1, otherwise a decrease to
    // quantity 0; both cases pass -1 as the second argument.
    if (data.addedToCart == 0) {
        onItemClickListener.onAddToCartToggled(data, -1, increased = true, quantity = 1)
    } else {
        onItemClickListener.onAddToCartToggled(data, -1, increased = false, quantity = 0)
    }
}

private fun onLayoutClick(
    onItemClickListener: ProductCardListener,
    data: ProductItem,
    view: View
) {
    onItemClickListener.onActionSelected(data, ProductAction.TODO.value())
}

private fun createAllergenAdapter(
    allergenFunction: (List<InfoTag>) -> Unit,
    list: List<InfoTag>
): AllergenListAdapter<InfoTag> {
    // Every row reports to allergenFunction, and every position resolves to the
    // item_allergen_product layout, so the adapter has a single view type.
    val notifyOnly: (List<InfoTag>) -> Unit = { allergenFunction(it) }
    return object : AllergenListAdapter<InfoTag>(list, notifyOnly) {
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return AllergenListAdapter.Factory.createViewHolder(view)
        }

        override fun resolveItemType(position: Int, obj: InfoTag): Int {
            return R.layout.item_allergen_product
        }
    }
}

private fun bindSellPackUnits(
    sellPackBinding: OrderProductBinding,
    binding: OrderProductBinding,
    item: ProductItem
) {
    // The pack label shows only when sellPackUnit as an Int is above 1, so 1 hides it and 3 shows
    // it; a null sellPackUnit falls through to the elvis branch and hides it.
    item.sellPackUnit?.toInt()?.let {
        sellPackBinding.tvSellPackUnits.setVisibleIf(it > 1)
    } ?: binding
        .tvSellPackUnits
        .setVisibleIf(false)
}

private fun bindStockAndAlerts(
    binding: OrderProductBinding,
    layout: ConstraintLayout,
    item: ProductItem
) {
    // Only single-SKU products that are not looks get the button and the alert handling; for any
    // other product the button is hidden and the alert is not touched.
    val isSku = !item.multiSku && !item.isLook
    if (isSku) {
        item.let {
            binding.buttonAdd.stock = it.unitsInStock ?: 0
            binding.buttonAdd.packMinimum = it.sellPackUnit ?: 1
            // In update state the button shows UPDATE and quantityAddedToCart is left unassigned.
            if (it.productStateUpdate) {
                binding.buttonAdd.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
            } else {
                binding.buttonAdd.quantityAddedToCart = it.addedToCart
            }
        }
        if (item.messageVolumeExceeded.isEmpty()) item.volumeExceeded = false
        // Both alerts are one-shot, because their flags and message are reset once shown. When
        // both apply, the volume message overwrites the limit text and UNDEFINED overrides
        // STOCK_EXCEEDED, and one fade covers them.
        if (item.limitExceeded || item.volumeExceeded) {
            if (item.limitExceeded) {
                // With a valueLimitExceeded of 10 the text becomes the limit string followed by "
                // (10)".
                binding.alertLimitExceededText.text = layout.context
                    .getString(R.string.finder_alert_max_limit_exceeded) + " (${item.valueLimitExceeded})"
                binding.buttonAdd.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                item.limitExceeded = false
            }
            // A volume alert with an empty message has its flag cleared above, so it shows no
            // alert.
            if (item.volumeExceeded && item.messageVolumeExceeded.isNotEmpty()) {
                binding.alertLimitExceededText.text = item.messageVolumeExceeded
                item.messageVolumeExceeded = ""
                item.volumeExceeded = false
                binding.buttonAdd.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
            }
            binding.alertLimitExceeded.showThenFadeOut(3000)
        } else {
            if (item.showPackAddedAlert) {

                // The pack-added text gets the pack size twice, uses the shorter fade, and is
                // cleared afterwards; without this alert the banner is hidden.
                val diffPackUnit = item.sellPackUnit ?: 1
                binding.alertLimitExceededText.text = layout.context.resources.getString(
                    com.vellarix.crfmobile.R.string.finder_alert_diff_pack_unit,
                    diffPackUnit,
                    diffPackUnit
                )
                binding.alertLimitExceeded.showThenFadeOut(1000)
                item.showPackAddedAlert = false
            } else
                binding.alertLimitExceeded.visibility = View.GONE
        }
        binding.buttonAdd.visibility = View.VISIBLE
    } else {
        binding.buttonAdd.visibility = View.GONE
    }
}

private fun bindCutSelection(
    binding: OrderProductBinding,
    item: ProductItem
) {
    // INVISIBLE keeps the cut view's space in the layout, so cards with and without cuts keep the
    // same size.
    binding.viewCutSelection.visibility = if (item.cuts != null && item.cuts!!.isNotEmpty()) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
    if (item.cuts?.isNotEmpty() == true) {
        // A pending update cut takes priority. If no cut is chosen yet, selectedCut is copied into
        // typeOfCut and shown, or else the placeholder is shown; a chosen cut is shown only while
        // addedToCart is above 0.
        if (item.productStateUpdate && item.typeOfCutToUpdate.isNotEmpty()) {
            binding.textCutSelection.text = item.typeOfCutToUpdate
        } else {
            if (item.typeOfCut.isEmpty()) {
                item.typeOfCut = ""
                if (item.selectedCut.isNullOrEmpty()
                        .not()
                ) {
                    item.typeOfCut = item.selectedCut.orEmpty()
                    binding.textCutSelection.text = item.selectedCut
                } else binding
                    .textCutSelection
                    .text = AppStrings.getString3(R.string.finder_preparation_cut)
            } else {
                binding.textCutSelection.text = if (item.addedToCart > 0) {
                    item.typeOfCut
                } else {
                    AppStrings.getString3(R.string.finder_preparation_cut)
                }
            }
        }
    }
}

private fun bindHeader(
    binding: OrderProductBinding,
    data: ProductItem,
    item: ProductItem
) {
    binding.imageFavourite.setBackgroundResource(data.favoriteIcon)
    binding.imageProduct.loadImage(item.images?.mobile)
    binding.textName.text = item.name
    // Joins the two values with a slash, so "2,50" and "kg" give "2,50/kg".
    binding.textUnitPrice.text = item.pricePerUnit + "/" + item.measureUnit
    binding.textPrice.text = item.price
}

private fun bindInfoTags(
    binding: OrderProductBinding,
    layout: ConstraintLayout,
    allergenFunction: (List<InfoTag>) -> Unit,
    item: ProductItem
) {
    // Each bind creates a new horizontal layout manager and a new adapter for the tag list.
    binding.recyclerAllergens.run {
        // An empty but non-null tag list still gets an adapter and makes the recycler visible;
        // only null hides it.
        if (item.infoTags != null) {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(
                layout.context,
                LinearLayoutManager.HORIZONTAL, false
            )
            adapter = createAllergenAdapter(allergenFunction, item.infoTags!!)
        } else visibility = View.GONE
    }
}

private fun bindBadge(binding: OrderProductBinding, item: ProductItem) {
    // The badge shows only for a non-null, non-empty name, and a tap on it goes to
    // functionPromotion through the listener set in bindItemActions.
    if (!item.badge?.name.isNullOrEmpty()) {
        binding.textPromotion.text = item.badge?.name
        binding.textPromotion.visibility = View.VISIBLE
    } else binding.textPromotion.visibility = View.GONE
}
