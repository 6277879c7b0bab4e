/*
 * Renders one product card in a result list and forwards its user actions to an
 * ECommResultAdapterListener. bind records the position and then, for a non-null product, installs
 * click listeners and fills the image, badge, color, sale info, delivery, price and stock sections
 * in turn. A null product records the position but leaves every view as it was. Each cart button
 * callback first puts the button into its loader state and then hands the product and a quantity
 * to the listener; favorite, badge and card clicks are forwarded the same way.
 */
package app.ui.items

import android.graphics.Paint
import android.view.View
import action.ProductAction
import adapter.ECommResultAdapter.ECommResultAdapterListener
import adapter.InfoListAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ProductDetailBinding2
import app.coupon2.loadImageBasic
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart.ButtonState

class ProductViewHolder(
    view: View,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
    private val eCommResultAdapterListener: ECommResultAdapterListener
) : RecyclerView.ViewHolder(view){
    private val binding = ProductDetailBinding2.bind(view)
    /**
     * The last position passed to bind, and -1 before the first bind; onFavoriteClick reports this
     * value, so it reflects the most recent bind, not the live adapter position.
     */
    private var adapterPosition: Int = -1

    fun bind(product: ProductItem?, position: Int) {
        adapterPosition = position

        product?.let {
            // The position is also written onto the product, so product objects passed to listener
            // callbacks carry the row they were last bound at.
            product.mainAdapterPosition = position

            setClickListeners(product)
            bindImages(product)
            bindBadge(product)
            bindMoreColors(product)
            bindInfoSale(product)
            bindDelivery(product)
            bindPrice(product)
            bindStock(product)
        }
    }

    /**
     * The offers container is hidden only when click-and-collect, express and renting are all
     * false; otherwise each sub-binder sets its own line. Example: with only express true, the
     * container and the express text show and the other two lines are hidden.
     */
    private fun bindDelivery(product: ProductItem) {
        if (!product.clickAndCollect && !product.hasClickAndExpressAvailable &&
            !product.hasRentingAvailable) {
            binding.infoOffers.visibility = View.GONE
        } else {
            binding.infoOffers.visibility = View.VISIBLE
            bindRenting(product)
            bindExpress(product)
            bindClickAndCollect(product)
        }
    }

    private fun createInfoAdapter(list: List<String>): InfoListAdapter<String> {
        return InfoSaleAdapter(list)
    }

    /**
     * Every sale info row uses the same layout id as its view type, and its holder comes from the
     * shared info holder factory.
     */
    class InfoSaleAdapter(list: List<String>) : InfoListAdapter<String>(list) {

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return InfoListAdapter.InfoViewHolderFactory.createViewHolder(view)
        }

        override fun resolveItemType(position: Int, info: String): Int {
            return R.layout.item_sale_info_item
        }

    }


    private fun bindStock(product: ProductItem) {
        // multiSku is nullable and only an explicit true counts; multi-SKU products and looks get
        // the detail button instead of the quantity stepper.
        if(product.multiSku == true ||
            product.isLook) {
            binding.buttonQuantity.visibility = View.GONE
            binding.buttonDetail.visibility = View.VISIBLE
        } else {
            // Missing stock counts as 0. A pending update puts the button into UPDATE state and
            // skips pushing the added quantity; otherwise the cart quantity is set on the button.
            binding.buttonQuantity.stock = product.unitsInStock ?: 0
            if(product.productStateUpdate) {
                binding.buttonQuantity.applyButtonState(ButtonState.UPDATE)
            } else {
                binding.buttonQuantity.quantityAddedToCart = product.addedToCart
            }
            binding.buttonQuantity.visibility = View.VISIBLE
            binding.buttonDetail.visibility = View.GONE
        }
    }

    private fun bindClickAndCollect(product: ProductItem) {
        if(product.clickAndCollect) {
            binding.textOffer.visibility = View.VISIBLE
            binding.textOfferFree.visibility = View.VISIBLE
        } else {
            binding.textOffer.visibility = View.GONE
            binding.textOfferFree.visibility = View.GONE
        }
    }

    private fun bindExpress(product: ProductItem) {
        if(product.hasClickAndExpressAvailable) {
            binding.textExpress.visibility = View.VISIBLE
        } else {
            binding.textExpress.visibility = View.GONE
        }
    }

    private fun bindRenting(product: ProductItem) {
        // Renting text needs the renting flag, one specific seller name and stock above zero, with
        // null stock counting as 0; e.g. renting true, matching seller and stock 0 hides it.
        if(product.hasRentingAvailable && product.sellerName == "Acme Retail") {
            if ((product.unitsInStock ?: 0) > 0) {
                binding.textRenting.visibility = View.VISIBLE
            } else {
                binding.textRenting.visibility = View.GONE
            }
        } else {
            binding.textRenting.visibility = View.GONE
        }
    }

    private fun bindImages(product: ProductItem) {
        binding.favorite.setBackgroundResource(
            favoriteProductIconHandler.getHeartDrawable(product.id, product.multiSku, product.skuId)
        )

        binding.imageProduct.loadImageBasic(product.images?.mobile)

        // The alternative image is shown only for a non-empty mobile URL; otherwise the view is
        // hidden, so a recycled holder does not keep a previous product's image visible.
        if(!product.alternativeImages?.mobile.isNullOrEmpty()) {
            binding.imageAlternativeProduct.loadImageBasic(product.alternativeImages?.mobile)
            binding.imageAlternativeProduct.visibility = View.VISIBLE
        } else {
            binding.imageAlternativeProduct.visibility = View.GONE
        }
    }


    private fun bindInfoSale(product: ProductItem) {
        binding.textName.text = product.name

        // A new layout manager is set on every bind. If infoSale is null, the adapter becomes null
        // and rows from a previously bound product are cleared.
        binding.recyclerInfoSale.layoutManager = LinearLayoutManager(
            itemView.context, RecyclerView.VERTICAL, false
        )

        binding.recyclerInfoSale.adapter =
            product.infoSale?.let { list ->
                val fList = list.filter { it != "Click & Collect en 2 horas" }
                createInfoAdapter(fList)
            }
    }

    /**
     * Listeners are reinstalled on each bind so that their closures capture the product currently
     * bound.
     */
    private fun setClickListeners(product: ProductItem) {
        itemView.setOnClickListener {
            onItemClick(product, it)
        }

        binding.favorite.setOnClickListener {
            onFavoriteClick(product, it)
        }

        binding.textPromotion.setOnClickListener {
            onBadgeClick(product, it)
        }

        binding.buttonDetail.setOnClickListener {
            onAddCartClick(product, it)
        }

        binding.buttonQuantity.setCustomButtonListener(
            object: CustomButtonAddCart.CustomButtonListener {
            // Each cart callback switches the button to LOADER before calling the listener. Add
            // and remove send deltas of +1 and -1, while update and quantity change send an
            // absolute quantity through changeProduct.
            override fun onAddToCart() {
                binding.buttonQuantity.applyButtonState(ButtonState.LOADER)
                eCommResultAdapterListener.increaseProduct(product, 1)
            }

            override fun onUpdateCart() {
                binding.buttonQuantity.applyButtonState(ButtonState.LOADER)
                // Clearing productStateUpdate before the call means the next bindStock pushes the
                // added quantity instead of applying UPDATE state.
                product.productStateUpdate = false
                eCommResultAdapterListener.changeProduct(product, product.addedToCart)
            }

            override fun onRemoveFromCart() {
                binding.buttonQuantity.applyButtonState(ButtonState.LOADER)
                eCommResultAdapterListener.decreaseProduct(product, -1)
            }

            override fun onQuantityChanged(quantity: Int) {
                binding.buttonQuantity.applyButtonState(ButtonState.LOADER)
                product.typeOfCutToUpdate = ""
                eCommResultAdapterListener.changeProduct(product, quantity)
            }
        })
    }

    /**
     * Card taps and the detail button (onAddCartClick) send the same action for the product.
     */
    private fun onItemClick(product: ProductItem, view: View) {
        eCommResultAdapterListener.onProductTagClicked(product, ProductAction.TODO.value())
    }

    private fun onFavoriteClick(product: ProductItem, view: View) {
        // The stored bind position is reported first, and then the favorite action is sent for the
        // product.
        eCommResultAdapterListener.onItemDetailsRequested(adapterPosition)
        eCommResultAdapterListener.onProductTagClicked(product, ProductAction.ADD_FAVORITE.value())
    }

    private fun onBadgeClick(product: ProductItem, view: View) {
        // With no badge, or a badge without a URL, the click does nothing.
        product.badge?.url?.let { url ->
            eCommResultAdapterListener.onUrlOpened(url)
        }
    }

    private fun onAddCartClick(product: ProductItem, view: View) {
        eCommResultAdapterListener.onProductTagClicked(product, ProductAction.TODO.value())
    }

    private fun bindMoreColors(product: ProductItem) {
        // hasMoreColors is nullable; only an explicit true shows the label.
        if(product.hasMoreColors == true) {
            binding.textMoreColors.visibility = View.VISIBLE
        } else {
            binding.textMoreColors.visibility = View.GONE
        }
    }

    private fun bindPrice(product: ProductItem) {
        // A non-empty strikethrough price turns the new price red and shows the old price struck
        // through; otherwise the new price uses the regular text color and the old price is
        // hidden.
        if(!product.strikethroughPrice.isNullOrEmpty()) {
            val color = ContextCompat.getColor(itemView.context, R.color.red)
            binding.textNewPrice.setTextColor(color)
            binding.textOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            binding.textOldPrice.text = product.strikethroughPrice
            binding.textOldPrice.visibility = View.VISIBLE
        } else {
            val color = ContextCompat.getColor(itemView.context, R.color.carrefourBlackText)
            binding.textNewPrice.setTextColor(color)
            binding.textOldPrice.visibility = View.GONE
        }

        binding.textNewPrice.text = product.price
    }

    private fun bindBadge(product: ProductItem) {
        // A non-null badge shows the promotion text even when its name is null, in which case the
        // text is empty.
        if(product.badge != null) {
            binding.textPromotion.text = product.badge?.name
            binding.textPromotion.visibility = View.VISIBLE
        } else {
            binding.textPromotion.visibility = View.GONE
        }
    }
}
