/*
 * Fills a sponsored product card's views from a ProductItem and routes its clicks and cart-button
 * events to a ProductCardListener. The bind extension passes the binding and its root to
 * bindViews. bindViews sets the favourite icon, badge, image, name, prices, allergens and cut
 * selection, then wires the listeners, and ends with the add-to-cart button. Some steps write back
 * into the ProductItem: they clear the exceeded flags, the volume message and showPackAddedAlert,
 * and they copy the stored cut into typeOfCut. As a result, alerts and error button states show on
 * one bind only, and a later rebind sees the reset values.
 */
package app.ecommerce.productcard

import android.graphics.Paint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.AppStrings
import app.binding2.SponsoredProductItemBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.parsePrice
import app.coupon2.formatDecimalCeil
import app.coupon2.setGone
import app.coupon2.setInvisible
import app.coupon2.show
import app.coupon2.showThenFadeOut
import app.ecommerce.ui.TagListAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import action.ProductAction

internal fun SponsoredProductItemBinding.bind(
    data: ProductItem,
    onItemClickListener: ProductCardListener
) {
    val thisRoot = root
    bindViews(this, thisRoot, onItemClickListener, data)
}

/**
 * The root ConstraintLayout is passed separately because the price, allergen and button steps need
 * its context, and it is also the target of the whole-card click.
 */
private fun bindViews(
    product_items_type_1: SponsoredProductItemBinding,
    itemView: ConstraintLayout,
    onItemClickListener: ProductCardListener,
    data: ProductItem
) {
    with(product_items_type_1) {
        favourite.setBackgroundResource(data.favoriteIcon)
        bindBadge(this, data)
        imageProduct.loadImage(data.images?.mobile)
        textName.text = data.name
        bindPrices(this, itemView, data)
        bindAllergens(this, itemView, data)
        bindCutSelection(this, data)

        favourite.setOnClickListener { view -> onFavoriteClick(onItemClickListener, data, view) }
        viewCutSelection.setOnClickListener { view -> onAddToCartClick(data,onItemClickListener, view) }
        itemView.setOnClickListener { view ->
            onInfoClick(
                onItemClickListener,
                data, view
            )
        }

        // Each of the four callbacks first switches the button to LOADER and then notifies the
        // listener. Quantity steps use sellPackUnit, or 1 when it is null.
        buttonProduct.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() {
                buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                onItemClickListener.onQuantityIncreased(
                    data,
                    data.sellPackUnit ?: 1,
                    data.typeOfCut
                )
            }

            override fun onUpdateCart() {
                buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                onItemClickListener.onQuantitySet(
                    data,
                    data.addedToCart, data.typeOfCut
                )
            }


            override fun onRemoveFromCart() {
                buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Removal sends the pack size negated, so a sellPackUnit of 3 is reported as -3
                // and a null one as -1.
                onItemClickListener.onQuantityDecreased(
                    data,
                    -(data.sellPackUnit ?: 1),
                    data.typeOfCut
                )
            }

            override fun onQuantityChanged(quantity: Int) {
                buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                onItemClickListener.onQuantitySet(data, quantity, data.typeOfCut)
            }
        })
        // This runs after the listener is attached and may apply its own button state or quantity
        // on top of the bound data.
        bindAddToCartButton(itemView, data)
    }
}

private fun onFavoriteClick(onItemClickListener: ProductCardListener, data: ProductItem, views: View) {
    onItemClickListener.onActionSelected(data, ProductAction.ADD_FAVORITE.value())
}

private fun onAddToCartClick( data: ProductItem,onItemClickListener: ProductCardListener,view: View) {
    // A product not yet in the cart is toggled on with quantity 1; any other count toggles it off
    // with quantity 0. Both branches pass -1 as the position.
    if (data.addedToCart == 0) {
        onItemClickListener.onAddToCartToggled(data, -1, true, 1)
    } else {
        onItemClickListener.onAddToCartToggled(data, -1, false, 0)
    }
}

private fun onInfoClick(onItemClickListener: ProductCardListener, data: ProductItem, views: View) {
    onItemClickListener.onActionSelected(data, ProductAction.TODO.value())
}

/**
 * Every allergen row uses the item_allergen_product layout and the factory's default view holder;
 * row clicks reach onAllergenSelected, which does nothing.
 */
private fun createAllergenAdapter(allergens: List<InfoTag>): TagListAdapter<InfoTag> {
    val callback: (InfoTag) -> Unit = { tag -> onAllergenSelected(tag) }
    return object : TagListAdapter<InfoTag>(allergens, callback) {
        override fun resolveItemType(position: Int, item: InfoTag): Int = R.layout.item_allergen_product

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return TagListAdapter.ViewHolderFactory.createViewHolder(view)
        }
    }
}

private fun onAllergenSelected(tag: InfoTag){
    // Tag clicks are ignored
}

private fun SponsoredProductItemBinding.bindLimitAlert(
    itemView: ConstraintLayout,
    item: ProductItem
) {
    // limitExceeded takes precedence and appends valueLimitExceeded to the localized prefix. A
    // volume message is consumed when read, so it appears once. If only volumeExceeded is set and
    // its message is already empty, the alert still runs with empty text.
    if (item.limitExceeded || item.volumeExceeded) {
        alertLimitExceededText.text = if (item.limitExceeded) {
            itemView.context.getString(R.string.finder_alert_max_limit_exceeded) + item.valueLimitExceeded
        } else if (item.volumeExceeded && item.messageVolumeExceeded.isNotEmpty()) {
            item.messageVolumeExceeded.also {
                item.messageVolumeExceeded = ""
            }
        } else {
            ""
        }
        showThenFadeOut(alertLimitExceeded, 3000)
    } else {
        alertLimitExceeded.visibility = View.GONE
    }
}

private fun SponsoredProductItemBinding.bindPackAddedAlert(
    itemView: ConstraintLayout,
    item: ProductItem
) {
    // The pack size fills both format arguments, and the flag is cleared so the alert shows on one
    // bind only. It writes into the same alert view as bindLimitAlert and runs after it, so its
    // text replaces a limit message set in the same bind.
    if (item.showPackAddedAlert) {
        val packUnit = item.sellPackUnit ?: 1
        alertLimitExceededText.text = itemView.context.getString(R.string.finder_alert_diff_pack_unit, packUnit, packUnit)
        showThenFadeOut(alertLimitExceeded, 1000)
        item.showPackAddedAlert = false
    }
}
private fun bindAllergens(
    product_items_type_1: SponsoredProductItemBinding,
    itemView: ConstraintLayout,
    data: ProductItem
) {
    with(product_items_type_1) {
        // An empty or null tag list makes the list INVISIBLE, which keeps its space in the layout;
        // the adapter and layout manager are left as they were.
        val hasAllergens = !data.infoTags.isNullOrEmpty()
        recyclerAllergens.visibility = if (hasAllergens) View.VISIBLE else View.INVISIBLE
        data.infoTags?.takeIf { it.isNotEmpty() }?.let { allergens ->
            recyclerAllergens.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerAllergens.adapter = createAllergenAdapter(allergens)
        }
    }
}

private fun SponsoredProductItemBinding.bindAddToCartButton(
    itemView: ConstraintLayout,
    item: ProductItem
) {
    // Multi-SKU and look items hide the button and skip everything below, including both alerts
    // and any flag resets.
    if (item.multiSku || item.isLook) {
        buttonProduct.visibility = View.GONE
        return
    }
    // A null stock is treated as 0 and a null pack size as a minimum of 1.
    buttonProduct.stock = item.unitsInStock ?: 0
    buttonProduct.packMinimum = item.sellPackUnit ?: 1
    var buttonState: CustomButtonAddCart.ButtonState? = null
    buttonProduct.visibility = View.VISIBLE
    // Runs before the flags are reset below, so the limit or volume alert is shown for them.
    bindLimitAlert(itemView, item)
    // The precedence is productStateUpdate, then limitExceeded, then volumeExceeded. The update
    // branch leaves both exceeded flags untouched, so they stay set for the next bind.
    if (item.productStateUpdate) {
        buttonState = CustomButtonAddCart.ButtonState.UPDATE
    } else if (item.limitExceeded) {
        buttonState = CustomButtonAddCart.ButtonState.STOCK_EXCEEDED
        // The exceeded flags are reset once turned into a button state, so the state applies to
        // one bind only.
        item.limitExceeded = false
    } else if (item.volumeExceeded) {
        buttonState = CustomButtonAddCart.ButtonState.UNDEFINED
        item.volumeExceeded = false
    }
    bindPackAddedAlert(itemView, item)
    if (buttonState != null) {
        buttonProduct.applyButtonState(buttonState)
    }
    // The cart quantity is assigned only when no state was chosen above, so a bind applies either
    // a state or a quantity, never both.
    if (buttonState == null) {
        buttonProduct.quantityAddedToCart = item.addedToCart
    }
}

private fun bindCutSelection( product_items_type_1: SponsoredProductItemBinding, item: ProductItem) {
    with(product_items_type_1) {
        // The selector is INVISIBLE when there are no cuts, which keeps its space, and all of the
        // text logic below is skipped.
        viewCutSelection.visibility = if (item.cuts.isNullOrEmpty())
            View.INVISIBLE
        else View.VISIBLE


        if (!item.cuts.isNullOrEmpty()) {
            // While an update is pending and carries a target cut, that cut is shown instead of
            // the current one.
            if (item.productStateUpdate && item.typeOfCutToUpdate.isNotEmpty()) {
                textCutSelection.text = item.typeOfCutToUpdate
            } else {
                textCutSelection.text = when {
                    //Empty cut string
                    item.typeOfCut.isEmpty() -> {
                        item.typeOfCut = ""
                        // Use the stored selected cut when there is one
                        if (item.selectedCut.isNullOrEmpty()) {
                            AppStrings.getString(R.string.finder_preparation_cut)
                        } else {
                            item.typeOfCut = item.selectedCut.orEmpty()
                            item.selectedCut.orEmpty()
                        }
                    }

                    // A non-empty cut is shown only while the product is in the cart; with
                    // addedToCart at 0 the placeholder is shown instead.
                    item.addedToCart > 0 -> item.typeOfCut
                    //Then we display the default text
                    else -> AppStrings.getString(R.string.finder_preparation_cut)
                }
            }
        }
    }
}

private fun bindBadge(product_items_type_1: SponsoredProductItemBinding, item: ProductItem) {
    with(product_items_type_1) {
        // A badge that is null or has a null or empty name hides the offer label with setGone.
        if (item.badge?.name.isNullOrEmpty()) {
            textOffer.setGone()
        } else {
            textOffer.text = item.badge?.name
            textOffer.show()
        }
    }
}

private fun bindPrices(
    product_items_type_1: SponsoredProductItemBinding,
    itemView: ConstraintLayout,
    item: ProductItem
) {
    with(product_items_type_1) {
        textPrice.text = item.price
        var priceUnit =
            "${item.pricePerUnit}/${item.measureUnit}"
        textSellPackUnit.visibility = View.INVISIBLE
        // The pack suffix applies only when sellPackUnit is greater than 1. For example, a price
        // that parses to 1.5 with a pack of 6 gives 9.0, formatted by formatDecimalCeil, followed
        // by "€/6 uds".
        if (item.sellPackUnit != null && item.sellPackUnit?.toInt()?.let { it > 1 }
                ?: false) {
            val packUnit = item.sellPackUnit ?: 1
            val packPrice = item.price.parsePrice() * packUnit
            // A pack price of zero or less adds no suffix and keeps the pack label invisible.
            if (packPrice > 0) {
                priceUnit =
                    priceUnit +  " -  ${packPrice.toString().formatDecimalCeil()} €/${packUnit} uds"
                textSellPackUnit.visibility = View.VISIBLE
            }
        }
        // An empty price per unit hides the unit label even if a pack suffix was built.
        if (item.pricePerUnit.isNullOrEmpty()) {
            textPriceUnit.setInvisible()
        } else {
            textPriceUnit.text = priceUnit
            textPriceUnit.show()
        }
        // With no strikethrough price, the current price uses the primary text colour and the old
        // price is hidden; otherwise the price turns red and the old price is struck through.
        if (item.strikethroughPrice.isNullOrEmpty()) {
            textPrice.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.carrefourPrimaryText
                )
            )
            textOldPrice.setGone()
        } else {
            textPrice.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.carrefourRed
                )
            )
            textOldPrice.text = item.strikethroughPrice
            textOldPrice.paintFlags = textOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textOldPrice.show()
            if (item.strikethroughPricePerUnit.isNullOrEmpty()) {
                textOldPriceUnit.setGone()
            } else {
                // The " |" separator is added and the unit text is set again here; the label's
                // visibility stays as decided above, so the text may remain invisible.
                priceUnit += " |"
                textPriceUnit.text = priceUnit
                textOldPriceUnit.text =
                    "${item.strikethroughPricePerUnit}/${item.measureUnit}"
                textOldPriceUnit.paintFlags =
                    textOldPriceUnit.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                textOldPriceUnit.show()
            }
        }
    }
}
