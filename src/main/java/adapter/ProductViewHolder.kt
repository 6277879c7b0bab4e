/*
 * Binds one product card in a result list and turns its taps into calls on an
 * ECommResultAdapterListener. bind is the entry point: it fills the heart icon, badge, image,
 * name, price, cart button, allergen tags and cut selector from a ProductItem, then installs click
 * listeners that capture that item and position. Cart button callbacks first put the button into
 * its loader state and then hand the request to the listener. Binding can also write back into the
 * item: bindCuts may copy selectedCut into typeOfCut, which the add-to-cart path reads later.
 */
package adapter

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.AppStrings
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ProductItemBinding3
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.setGone
import app.coupon2.setInvisible
import app.coupon2.show
import app.ecommerce.ui.TagListAdapter
import action.ProductAction
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

/**
 * Holder for one product card; the heart provider picks the favourite icon and the listener
 * receives card, favourite and cart actions.
 */
class ProductViewHolder(
    itemView: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    val eCommResultAdapterListener: ECommResultAdapter.ECommResultAdapterListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Created once per holder and reused for every product it shows, so each bind step sets
     * visibility in every branch instead of relying on layout defaults.
     */
    private val binding = ProductItemBinding3.bind(itemView)
    private var adapterPosition = -1

    /**
     * Asks the listener for the details of this position first, then reports the product with the
     * add-favourite action value.
     */
    private fun onFavoriteClick(position: Int, item: ProductItem, view: View) {
        eCommResultAdapterListener.onItemDetailsRequested(position)
        eCommResultAdapterListener.onProductTagClicked(item, ProductAction.ADD_FAVORITE.value())
    }

    private fun onCardClick(item: ProductItem, view: View) {
        // The card opens only when at least one unit is in stock; a null stock counts as zero.
        if ((item.unitsInStock ?: 0) > 0) {
            eCommResultAdapterListener.onProductTagClicked(item, ProductAction.TODO.value())
        }
    }

    // Allergen
    private fun onInfoTagClick(infoTag: InfoTag) { }

    /**
     * Every allergen uses the item_allergen_product layout and the shared view holder factory;
     * taps go to onInfoTagClick.
     */
    private fun createAllergenAdapter(result: List<InfoTag>): TagListAdapter<InfoTag> {
        return object : TagListAdapter<InfoTag>(result, ::onInfoTagClick) {
            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                return TagListAdapter.ViewHolderFactory.createViewHolder(view)
            }

            override fun resolveItemType(position: Int, obj: InfoTag): Int {
                return R.layout.item_allergen_product
            }
        }
    }

    /**
     * A food product without tags keeps the row invisible, so it still takes its space in the
     * layout; any other product without tags drops the row entirely.
     */
    private fun bindAllergens(product: ProductItem) {
        // Set tag list.
        val allergens = product.infoTags

        if (!allergens.isNullOrEmpty()) {
            // Each bind with tags sets a fresh horizontal layout manager and adapter, replacing
            // those of the product shown before.
            binding.recyclerAllergens.layoutManager = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL, false
            )
            binding.recyclerAllergens.adapter = createAllergenAdapter(allergens)
            binding.recyclerAllergens.show()
        }
        else if(product.type == "food") {
            binding.recyclerAllergens.setInvisible()
        }
        else {
            binding.recyclerAllergens.setGone()
        }
    }

    private fun bindStock(product: ProductItem) {
        // Set stock
        if (!product.multiSku && !product.isLook) {
            // A null stock becomes 0 and a null pack size becomes 1.
            binding.cbQuantity.stock = product.unitsInStock ?: 0
            binding.cbQuantity.packMinimum = product.sellPackUnit ?: 1
            // During a pending update the button shows the UPDATE state instead of the quantity
            // already in the cart.
            if (product.productStateUpdate) {
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
            } else {
                binding.cbQuantity.quantityAddedToCart = product.addedToCart
            }
            binding.cbQuantity.visibility = View.VISIBLE
        } else {
            binding.cbQuantity.visibility = View.GONE
        }
    }
    //Cut
    private fun bindCuts(product: ProductItem) {
        // Set cut.
        if (!product.cuts.isNullOrEmpty()) {
            // The cut view starts gone in the layout: a product with cuts shows it.
            binding.viewCutSelection.show()
            // A pending cut during an update wins over the saved one.
            if (product.productStateUpdate && product.typeOfCutToUpdate.isNotEmpty()) {
                binding.textCutSelection.text = product.typeOfCutToUpdate
            } else {
                // With no saved cut, a non-empty selectedCut is shown and copied into typeOfCut;
                // e.g. typeOfCut "" and selectedCut "Fillet" shows "Fillet" and leaves typeOfCut
                // "Fillet", so a later add goes through increaseProduct; with neither, the
                // preparation-cut prompt is shown and typeOfCut stays empty.
                binding.textCutSelection.text = product.typeOfCut.ifEmpty {
                    product.typeOfCut = ""
                    if (!product.selectedCut.isNullOrEmpty()) {
                        product.typeOfCut = product.selectedCut ?: ""
                        product.selectedCut
                    } else {
                        AppStrings.getString(R.string.finder_preparation_cut)
                    }
                }
            }
        } else if(product.type == "food") {
            binding.viewCutSelection.setInvisible()
        }
        else {
            binding.viewCutSelection.setGone()
        }
    }
    //Badge
    private fun bindBadge(product: ProductItem) {
        //Set badge
        if (!product.badge?.name.isNullOrEmpty()) {
            binding.textOffer.text = product.badge?.name
            binding.textOffer.show()
        } else {
            binding.textOffer.setGone()
        }
    }
    //Price
    private fun bindPrice(product: ProductItem) {
        // Setting price.
        var priceText = product.pricePerUnit + "/" + product.measureUnit

        binding.textPrice.text = product.price
        // The unit price reads pricePerUnit/measureUnit, e.g. "2.50" and "kg" give "2.50/kg";
        // without it the view goes invisible, not gone.
        if (!product.pricePerUnit.isNullOrEmpty()) {
            binding.textPriceUnit.text = priceText
            binding.textPriceUnit.show()
        } else {
            binding.textPriceUnit.setInvisible()
        }
        //Setting old price.
        if (product.strikethroughPrice.isNullOrEmpty()) {
            // The price colour is set in both branches because a reused card may still carry the
            // sale colour from its previous product.
            binding.textPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourPrimaryText))
            binding.textOldPrice.setGone()
            binding.textOldPriceUnit.setGone()
        } else {
            binding.textPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourRed))

            binding.textOldPrice.text = product.strikethroughPrice
            binding.textOldPrice.paintFlags = binding.textOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.textOldPrice.show()
            //Setting old price unit
            if (!product.strikethroughPricePerUnit.isNullOrEmpty()) {
                // With an old unit price, the current one gets a " |" separator, e.g. "2.50/kg |"
                // next to a struck-through "3.00/kg".
                priceText += " |"
                binding.textPriceUnit.text = priceText
                var oldPriceUnitText = product.strikethroughPricePerUnit + "/" + product.measureUnit

                binding.textOldPriceUnit.text = oldPriceUnitText
                binding.textOldPriceUnit.paintFlags = binding.textOldPriceUnit.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.textOldPriceUnit.show()
            } else {
                binding.textOldPriceUnit.setGone()
            }
        }
    }

    fun bind(
         data: ProductItem, position: Int
    ) {
        // Set heart resource.
        binding.favourite.setBackgroundResource(
            favoriteProductIconHandler.getHeartDrawable(data.id, data.multiSku, data.skuId)
        )

        adapterPosition = position

        bindBadge(data)

        //Setting image.
        binding.imageProduct.loadImageWithPlaceholder(
            data.images?.mobile
        )

        //Setting name.
        binding.textName.text = data.name

        bindPrice(data)

        bindStock(data)

        bindAllergens(data)

        bindCuts(data)

        // Set heart listener.
        binding.favourite.setOnClickListener {
            onFavoriteClick(position, data, it)
        }

        // Each callback switches the button to LOADER before calling the listener.
        binding.cbQuantity.setCustomButtonListener(object :
            CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() { //quantityButton
                //add to cart
                val quantity = data.sellPackUnit ?: 1
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // A first add of a product that has cuts but no chosen cut goes to
                // onQuantityChanged instead; e.g. pack unit 3, addedToCart 0 and typeOfCut "" send
                // onQuantityChanged(data, position, true, 3).
                if (!data.cuts.isNullOrEmpty() && data.addedToCart <= 0 && data.typeOfCut.length <= 0)
                    eCommResultAdapterListener.onQuantityChanged(data, position, true, quantity)
                else {
                    eCommResultAdapterListener.increaseProduct(data, quantity, data.typeOfCut)
                }
            }

            override fun onUpdateCart() {
                //update state
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Clearing the flag first makes the next bind show the cart quantity and the saved
                // cut again instead of the UPDATE state.
                data.productStateUpdate = false
                eCommResultAdapterListener.changeProduct(data, data.addedToCart, data.typeOfCutToUpdate)
            }

            override fun onRemoveFromCart() {
                //remove from cart
                val quantity = data.sellPackUnit ?: 1
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // The pack size is sent negated, e.g. a pack unit of 3 sends -3.
                eCommResultAdapterListener.decreaseProduct(data, -quantity, data.typeOfCut)
            }

            override fun onQuantityChanged(quantity: Int) {
                //change state
                binding.cbQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // A direct quantity change drops any pending cut and keeps the saved typeOfCut.
                data.typeOfCutToUpdate = ""
                eCommResultAdapterListener.changeProduct(data, quantity, data.typeOfCut)
            }

        })// set on-click listener to holder "View".
        itemView.setOnClickListener { onCardClick(data, it) }
    }

}
