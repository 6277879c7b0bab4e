/*
 * Fills one product row from a ProductItem, covering images, badge, colour hint, name and sale
 * info, delivery labels, prices and buttons. Every tap is routed to the ProductListListener. bind
 * records the row position first, so the click handlers can report it through resetPosition, and
 * then runs the binders. A null product rebinds nothing, so a recycled row keeps its previous
 * contents and listeners.
 */
package app.ecommerce.result

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.InfoListAdapter
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ProductDetailBinding2
import app.coupon2.loadImageBasic
import action.ProductAction
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

class ProductItemViewHolder(view : View,
                            private val favoriteProductIconHandler: FavoriteHeartIconProvider,
                            private val eCommResultAdapterListener : ProductListAdapter.ProductListListener) : RecyclerView.ViewHolder(view) {

    private val binding : ProductDetailBinding2 = ProductDetailBinding2.bind(view)

    /**
     * Holds -1 until the first bind. It is read when a click fires, so it reflects the latest
     * bind.
     */
    private var boundPosition: Int = -1

    fun bind(product : ProductItem?, position: Int){
        this.boundPosition = position
        product?.let {
            bindClickListeners(product)
            bindImages(product)
            bindBadge(product)
            updateColorsVisibility(product)
            bindProductDetails(product)
            updateDeliveryVisibility(product)
            bindPrice(product)
            showAddToCartButton(product)
        }
    }

    /**
     * Each call builds a new adapter, and every item uses the item_sale_info_item layout.
     */
    private fun createInfoSaleAdapter(infoList: List<String>) = object : InfoListAdapter<String>(infoList) {
        override fun createViewHolder(view : View, viewType : Int) : RecyclerView.ViewHolder {
            return InfoListAdapter.InfoViewHolderFactory.createViewHolder(view)
        }

        override fun resolveItemType(position : Int, info : String) : Int {
            return R.layout.item_sale_info_item
        }
    }

    /**
     * Shows the detail button and hides the quantity control for every product.
     */
    private fun showAddToCartButton(product: ProductItem) {
        binding.buttonQuantity.visibility = View.GONE
        binding.buttonDetail.visibility = View.VISIBLE
    }

    /**
     * Called only from updateDeliveryVisibility, after infoOffers has been made visible.
     */
    private fun updateClickCollectVisibility(product: ProductItem) {
        if(product.clickAndCollect){
            binding.textOffer.visibility = View.VISIBLE
            binding.textOfferFree.visibility = View.VISIBLE
        }else{
            binding.textOffer.visibility = View.GONE
            binding.textOfferFree.visibility = View.GONE
        }
    }

    private fun updateExpressVisibility(product: ProductItem) {
        if (product.hasClickAndExpressAvailable) {
            binding.textExpress.visibility = View.VISIBLE
        }else{
            binding.textExpress.visibility = View.GONE
        }
    }

    private fun bindImages(product: ProductItem) {
        binding.imageProduct.loadImageBasic(product.images?.mobile)

        // Hiding the view when the URL is null or empty stops a recycled row from showing a
        // previous product's alternative image.
        if (product.alternativeImages?.mobile.isNullOrEmpty()) {
            binding.imageAlternativeProduct.visibility = View.GONE
        } else {
            binding.imageAlternativeProduct.loadImageBasic(product.alternativeImages?.mobile)
            binding.imageAlternativeProduct.visibility = View.VISIBLE
        }
    }


    private fun bindProductDetails(product: ProductItem) {
        // The heart drawable is chosen by the icon provider from id, multiSku and skuId together.
        binding.favorite.setBackgroundResource( favoriteProductIconHandler.getHeartDrawable(product.id, product.multiSku, product.skuId) )

        binding.apply {
            textName.text = product.name

            // A new layout manager is set on every bind.
            recyclerInfoSale.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)

            // A null infoSale gives a null adapter, so the list shows nothing. Only entries
            // exactly equal to the filtered text are dropped, and variants in case or spacing
            // stay.
            val adapterSale = product.infoSale?.let { infoSaleList ->
                createInfoSaleAdapter(infoSaleList.filter { it != "Click & Collect en 2 horas" })
            }
            recyclerInfoSale.adapter = adapterSale
        }
    }

    private fun bindClickListeners(product: ProductItem) {
        itemView.setOnClickListener{
            // The row and favourite taps report the bound position before the action. The detail
            // button below reports no position.
            eCommResultAdapterListener.resetPosition(boundPosition)
            eCommResultAdapterListener.performAction(product, ProductAction.TODO.value())
        }

        binding.favorite.setOnClickListener {
            eCommResultAdapterListener.resetPosition(boundPosition)
            eCommResultAdapterListener.performAction(product, ProductAction.ADD_FAVORITE.value())
        }

        binding.textPromotion.setOnClickListener {
            // Nothing happens when the badge or its url is null.
            product.badge?.apply {
                url?.let { url -> eCommResultAdapterListener.openBadgeUrl(url) }
            }
        }

        binding.buttonDetail.setOnClickListener {
            eCommResultAdapterListener.performAction(product, ProductAction.TODO.value())
        }

        binding.buttonQuantity.setCustomButtonListener(object: CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() {
                // Each cart callback switches the button to LOADER before calling the listener.
                // Nothing in this class switches it back.
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Adding passes a delta of 1, and removing below passes -1 to decreaseProduct.
                eCommResultAdapterListener.increaseProduct(product, 1)
            }

            override fun onUpdateCart() {
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // Clears productStateUpdate and sends the current addedToCart value as the
                // quantity.
                product.productStateUpdate = false
                eCommResultAdapterListener.changeProduct(product, product.addedToCart)
            }
            override fun onRemoveFromCart() {
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                eCommResultAdapterListener.decreaseProduct(product, -1)
            }

            override fun onQuantityChanged(quantity: Int) {
                binding.buttonQuantity.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                // typeOfCutToUpdate is cleared on the product before changeProduct receives the
                // new quantity.
                product.typeOfCutToUpdate = ""
                eCommResultAdapterListener.changeProduct(product, quantity)
            }

        })
    }

    private fun updateColorsVisibility(product: ProductItem) {
        // hasMoreColors is nullable, and null is treated like false.
        if(product.hasMoreColors == true){
            binding.textMoreColors.visibility = View.VISIBLE
        }else{
            binding.textMoreColors.visibility = View.GONE
        }
    }

    private fun bindPrice(product: ProductItem) {
        // Without a strikethrough price, the new price is black and the old price is hidden. With
        // one, the new price turns red and the old price is shown struck through.
        if (product.strikethroughPrice.isNullOrEmpty()) {
            binding.textNewPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourBlackText))
            binding.textOldPrice.visibility = View.GONE
        } else {
            binding.textNewPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
            // Assigning the flag replaces any other paint flags on this view instead of adding to
            // them.
            binding.textOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.textOldPrice.text = product.strikethroughPrice
            binding.textOldPrice.visibility = View.VISIBLE
        }
        // Set in both branches, so the current price always shows.
        binding.textNewPrice.text = product.price
    }

    private fun bindBadge(product: ProductItem) {
        if (product.badge != null) {
            // A badge with a null name still shows the promotion view, with empty text.
            binding.textPromotion.text = product.badge?.name
            binding.textPromotion.visibility = View.VISIBLE
        } else {
            binding.textPromotion.visibility = View.GONE
        }
    }

    private fun updateDeliveryVisibility(product: ProductItem) {

        // infoOffers is shown when any of the three delivery options exists. Otherwise it is
        // hidden and the inner labels are left as they were, since the container hides them.
        if(product.clickAndCollect || product.hasClickAndExpressAvailable || product.hasRentingAvailable){
            binding.infoOffers.visibility = View.VISIBLE
        }else{
            binding.infoOffers.visibility = View.GONE
            return
        }

        updateRentingVisibility(product)
        updateExpressVisibility(product)
        updateClickCollectVisibility(product)

    }

    private fun updateRentingVisibility(product: ProductItem) {
        // All three conditions must hold: the renting flag, a seller name exactly equal to that
        // string, and stock above zero. For example, null unitsInStock becomes 0 and the label is
        // hidden.
        if (product.hasRentingAvailable && product.sellerName == "Carrefour" && (product.unitsInStock ?: 0) > 0 ) {
            binding.textRenting.visibility = View.VISIBLE
        }else{
            binding.textRenting.visibility = View.GONE
        }
    }

}
