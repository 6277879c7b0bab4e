/*
 * Renders one product card from a ProductItem through a view binding and exposes setters through
 * which the adapter attaches click handling. bind sets the heart drawable, copies
 * mainAdapterPosition onto the item, widens the card for two-span grids, then fills in the badge,
 * image, name, prices, cart button, allergen tags, cut selector, favourite visibility and
 * sell-pack label. Binding changes the item itself: it sets mainAdapterPosition and may set
 * typeOfCut. Each listener setter replaces any earlier listener on its view. Every cart-button
 * event puts the button into LOADER state before forwarding to the adapter's callback.
 */
package app.finder.viewholder

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.barcode.AppStrings
import app.barcode.FavoriteHeartIconProvider
import app.binding2.SponsoredProductItemBinding
import app.coupon2.*
import app.ecommerce.ui.TagListAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

/**
 * A [RecyclerView.ViewHolder] representation of product.
 *
 * @property spanCount: The total count of spans of the recyclerview.
 * @property mainAdapterPosition: The relative position of the recyclerview with other items.
 */
class ProductViewHolder(itemView: View, private val spanCount: Int, private val mainAdapterPosition: Int, private val favoriteProductIconHandler: FavoriteHeartIconProvider)
    : RecyclerView.ViewHolder(itemView), DataBinder<ProductItem> {
    /**
     * Created once per holder from itemView. Every bind and listener setter reaches its views
     * through it.
     */
    private val binding = SponsoredProductItemBinding.bind(itemView)

    /**
     * Forwards directly to bind.
     */
    fun bindProduct(product: ProductItem) {
        bind(product)
    }

    override fun bind(data: ProductItem) {
        // The drawable is chosen from the product's id, multiSku flag and skuId.
        binding.favourite.setBackgroundResource(favoriteProductIconHandler.getHeartDrawable(data.id, data.multiSku, data.skuId))
        // Writes the holder's construction-time position onto the item, so the item carries it to
        // any callback that receives it.
        data.mainAdapterPosition = this.mainAdapterPosition

        matchGridWidth()
        bindBadge(data)

        binding.imageProduct.loadImageWithPlaceholder(data.images?.mobile)
        binding.textName.text = data.name

        bindPrices(data)
        bindAddCart(data)
        bindAllergens(data)
        bindCutSelection(data)
        bindFavouriteIcon(data)
        updateSellPackVisibility(data)
    }

    /**
     * The sell-pack label appears only when sellPackUnit, converted to Int, is above 1. For
     * example, 6 shows it, while 1 or null hides it.
     */
    private fun updateSellPackVisibility(product: ProductItem) {
        product.sellPackUnit?.let {
            binding.textSellPackUnit.setVisibleIf(it.toInt() > 1)
        } ?: run {
            binding.textSellPackUnit.setVisibleIf(false)
        }
    }

    fun setOnFavoriteClickListener(function: () -> Unit) {
        binding.favourite.setOnClickListener {
            function.invoke()
        }
    }

    fun setOnCutClickListener(function: () -> Unit) {
        binding.viewCutSelection.setOnClickListener {
            function.invoke()
        }
    }

    fun setOnItemClickListener(function: () -> Unit) {
        itemView.setOnClickListener {
            function.invoke()
        }
    }

    /**
     * In every callback the button switches to LOADER before the adapter's function runs, so the
     * loader is set even if the callback returns at once.
     */
    fun setCustomButtonListeners(functionIncreased: () -> Unit, functionDecreased: () -> Unit, functionChange: (Int) -> Unit, functionUpdate: () -> Unit) {
        binding.buttonProduct.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() {
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                functionIncreased.invoke()
            }

            override fun onRemoveFromCart() {
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                functionDecreased.invoke()
            }

            override fun onQuantityChanged(quantity: Int) {
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                functionChange.invoke(quantity)
            }

            override fun onUpdateCart() {
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                functionUpdate.invoke()
            }
        })
    }

    /**
     * Fills the current price, the unit price and, when a strikethrough price exists, the old
     * prices. Views are hidden or shown in both branches because recycled holders keep whatever
     * state the last product left.
     */
    private fun bindPrices(product: ProductItem) {
        binding.textPrice.text = product.price
        // Built as "pricePerUnit/measureUnit", so "2,50 €" and "kg" give "2,50 €/kg". It is built
        // before the emptiness check but used only when pricePerUnit is non-empty.
        val priceUnit = "${product.pricePerUnit}/${product.measureUnit}"
        if (product.pricePerUnit.isNullOrEmpty()) {
            // Invisible rather than gone, so the row keeps its height.
            binding.textPriceUnit.setInvisible()
        } else {
            binding.textPriceUnit.text = priceUnit
            binding.textPriceUnit.show()
        }

        if (product.strikethroughPrice.isNullOrEmpty()) {
            binding.textPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourPrimaryText))
            binding.textOldPrice.setGone()
            binding.textOldPriceUnit.setGone()
        } else {
            // Discounted products show the current price in red, with the old price struck
            // through.
            binding.textPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourRed))
            binding.textOldPrice.text = product.strikethroughPrice
            // OR keeps the view's existing paint flags and adds strikethrough.
            binding.textOldPrice.paintFlags = binding.textOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.textOldPrice.show()

            if (product.strikethroughPricePerUnit.isNullOrEmpty()) {
                binding.textOldPriceUnit.setGone()
            } else {
                // Appends a separator, so the labels read as "2,50 €/kg |" followed by the struck
                // old unit price.
                binding.textPriceUnit.text = "$priceUnit |"
                binding.textOldPriceUnit.text = "${product.strikethroughPricePerUnit}/${product.measureUnit}"
                binding.textOldPriceUnit.paintFlags = binding.textOldPriceUnit.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.textOldPriceUnit.show()
            }
        }
    }

    private fun bindBadge(product: ProductItem) {
        // The badge is hidden when it is null or its name is empty.
        if (product.badge?.name.isNullOrEmpty()) {
            binding.textOffer.setGone()
        } else {
            binding.textOffer.text = product.badge?.name
            binding.textOffer.show()
        }
    }

    private fun bindAddCart(product: ProductItem) {
        // Multi-SKU and look items get no cart button. Otherwise, null stock becomes 0 and a null
        // pack size becomes a minimum of 1.
        if (product.multiSku || product.isLook) {
            binding.buttonProduct.visibility = View.GONE
        } else {
            binding.buttonProduct.stock = product.unitsInStock ?: 0
            binding.buttonProduct.packMinimum = product.sellPackUnit ?: 1
            // In the update state the button shows UPDATE, and addedToCart is not applied.
            if (product.productStateUpdate) {
                //Update
                binding.buttonProduct.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
            } else {
                binding.buttonProduct.quantityAddedToCart = product.addedToCart
            }
            binding.buttonProduct.visibility = View.VISIBLE
        }
    }

    /**
     * The cut label is chosen in this order: typeOfCutToUpdate while updating, then typeOfCut,
     * then selectedCut, then a placeholder string. The view is invisible when the product has no
     * cuts.
     */
    private fun bindCutSelection(product: ProductItem) {
        if (product.cuts.isNullOrEmpty()) {
            binding.viewCutSelection.setInvisible()
        } else {
            if (product.productStateUpdate && product.typeOfCutToUpdate.isNotEmpty()) {
                binding.viewCutSelection.show()
                binding.textCutSelection.text = product.typeOfCutToUpdate
            } else {
                binding.viewCutSelection.show()
                var cutText: CharSequence? = product.typeOfCut
                if (product.typeOfCut.isEmpty()) {
                    product.typeOfCut = ""
                    if(product.selectedCut.isNullOrEmpty()){
                        // The placeholder text is shown without storing it on the product
                        cutText = AppStrings.getString(R.string.finder_preparation_cut)
                    } else{
                        // selectedCut is copied into typeOfCut, so the next bind takes the
                        // typeOfCut branch directly.
                        product.typeOfCut = product.selectedCut ?:""
                        cutText = product.selectedCut
                    }
                }
                binding.textCutSelection.text = cutText
            }
        }
    }

    /**
     * Each bind with tags installs a new horizontal layout manager and a new tag adapter.
     */
    private fun bindAllergens(product: ProductItem) {
        if (product.infoTags.isNullOrEmpty()) {
            binding.recyclerAllergens.setInvisible()
        } else {
            binding.recyclerAllergens.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // Non-null here because isNullOrEmpty returned false above.
            binding.recyclerAllergens.adapter = createTagAdapter(product.infoTags!!)
            binding.recyclerAllergens.show()
        }
    }

    private fun bindFavouriteIcon(product: ProductItem) {
        // The heart shows only when type is exactly "food".
        if (product.type == "food") {
            binding.favourite.show()
        } else {
            binding.favourite.setGone()
        }
    }

    private fun matchGridWidth() {
        // Only two-span grids get MATCH_PARENT width; other span counts keep the layout's width.
        // The cast requires the card to be laid out by a GridLayoutManager.
        if (spanCount == 2) {
            val layoutParams = binding.itemLayout.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.itemLayout.layoutParams = layoutParams
        }
    }

    private fun createTagAdapter(list: List<InfoTag>): TagListAdapter<InfoTag> {
        // Tags are not clickable here
        val onTagClick: (InfoTag) -> Unit = { }
        // Every tag uses the item_allergen_product layout, and its holder comes from the shared
        // TagListAdapter factory.
        return object : TagListAdapter<InfoTag>(list, onTagClick) {
            override fun resolveItemType(position: Int, obj: InfoTag): Int = R.layout.item_allergen_product

            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
                    TagListAdapter.ViewHolderFactory.createViewHolder(view)
        }
    }
}
