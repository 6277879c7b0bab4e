/*
 * Shows a vertical list of offer rows: regular rows have a title, a button that opens a URL and a
 * horizontal product carousel, and rows typed "peltafen" show a single product image. Each
 * OfferViewHolder builds a ProductCarouselAdapter for its row and stores it in
 * sponsoredCarouselAdapters at the row's position. notifyInnerItemChanged and updateProduct use
 * that list to refresh one product in one carousel. Carousel clicks go through the holder's
 * handlers to the listener given to the constructor. The adapter also implements that listener
 * interface, mostly forwarding to the same listener. Assigning a new listItems list refreshes
 * every row.
 */
package adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ECommResultAdapter.ECommResultAdapterListener
import adapters2.DataBinder
import app.barcode.AppUtils
import app.barcode.FavoriteHeartIconProvider
import app.binding2.ActionComponentBinding2
import app.binding2.PeltaFenBinding
import app.coupon2.capitalize
import app.coupon2.inflateLayout
import app.coupon2.loadImageBasic
import app.coupon2.logMessage
import action.ProductAction
import app.ecommerce.ui.ProductListAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import offers2.OfferProducts

@SuppressLint("NotifyDataSetChanged")
@StabilityInferred(parameters = 0)
class OffersAdapter(listItems: List<OfferProducts>,
                    private val favoriteProductIconHandler: FavoriteHeartIconProvider,
                    private val listener: ECommResultAdapterListener)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ECommResultAdapterListener {

  /**
   * Only read behind isInitialized checks in the quantity callbacks below.
   */
  private lateinit var mBinding: ActionComponentBinding2

  /**
   * The constructor list is copied into a new ArrayList. Assigning the property calls
   * notifyDataSetChanged through ListItemsProperty, but changing the list in place does not.
   */
  var listItems: ArrayList<OfferProducts> by ListItemsProperty(ArrayList(listItems), this)

  /**
   * Binds one regular offer row and turns carousel callbacks into listener calls. The row position
   * it keeps is handed to each carousel adapter as mainAdapterPosition.
   */
  class OfferViewHolder(view: View,
                        private val eCommResultAdapterListener: ECommResultAdapterListener) : RecyclerView.ViewHolder(view) {
    private val binding = ActionComponentBinding2.bind(view)
    // Stays -1 until the first bindOffer call.
    private var position = -1
    private var products: List<ProductItem> = emptyList()
    // Non-null once observeLayout has registered its listener, which stops a second registration.
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // sponsoredCarouselAdapter is the outer adapter's list, shared by all holders, and this method
    // writes this row's slot in it.
    fun bindOffer(offerProducts: OfferProducts?,
                  position: Int,
                  favoriteProductIconHandler: FavoriteHeartIconProvider,
                  sponsoredCarouselAdapter: ArrayList<ProductListAdapter<ProductItem>>) {
      binding.apply {
        this@OfferViewHolder.position = position

        // The position is recorded before this check, so a null offer still updates it but leaves
        // the title, button and carousel showing what they had before.
        if (offerProducts == null) return@apply

        title.text = offerProducts.categoryName.capitalize()

        allProductsButton.setOnClickListener {
          // promoUrl is used unless it is empty; otherwise urlRel is used with "?app=true"
          // removed, e.g. "/offers?app=true" becomes "/offers".
          eCommResultAdapterListener.onUrlOpened(offerProducts.promoUrl.ifEmpty { offerProducts.urlRel.replace("?app=true", "") })
        }

        // When items is null, no carousel adapter is made and this row's slot in
        // sponsoredCarouselAdapter is left as it was.
        offerProducts.items?.let {
          val adapter = createCarouselAdapter(
            it.toMutableList(), favoriteProductIconHandler, this@OfferViewHolder.position)
          // The carousel adapter is stored at the row position, padding any gap until those rows
          // bind; clearCarousels empties it.
          if (position < sponsoredCarouselAdapter.size) {
            sponsoredCarouselAdapter[position] = adapter
          } else {
            // Example: with size 1 and position 3 the loop adds this adapter three times, at
            // indexes 1, 2 and 3.
            while (sponsoredCarouselAdapter.size <= position) sponsoredCarouselAdapter.add(adapter)
          }
          // A new horizontal layout manager is set on each bind.
          resultList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
          // The decoration is a shared singleton; it is removed before being added so a rebind
          // keeps a single copy.
          resultList.removeItemDecoration(OffersItemDecoration.instance)
          resultList.addItemDecoration(OffersItemDecoration.instance)
          resultList.adapter = adapter
          observeLayout(resultList)
        }
      }
    }

    // Runs on every global layout pass; added once per holder, as a rebind keeps the same list
    // view. All visible carousel children are stretched to the tallest one.
    private fun observeLayout(view: RecyclerView) {
      if (layoutListener != null) return
      val listener = ViewTreeObserver.OnGlobalLayoutListener {
        var maxHeight = 0

        for (i in 0 until view.childCount) {
          val childHeight = view.getChildAt(i).height
          if (childHeight > maxHeight) {
            maxHeight = childHeight
          }
        }

        // Each child's height is fixed to the tallest measured height. For example, children of
        // 120, 150 and 140 px all become 150 px. With no children, nothing changes.
        for (i in 0 until view.childCount) {
          val childView = view.getChildAt(i)
          val layoutParams = childView.layoutParams
          layoutParams.height = maxHeight
          childView.layoutParams = layoutParams
        }
      }
      layoutListener = listener
      view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    // Wires each carousel callback to one of this holder's handlers and tags the adapter with the
    // outer row position.
    private fun createCarouselAdapter(
      list: MutableList<ProductItem>,
      favoriteProductIconHandler: FavoriteHeartIconProvider,
      mainAdapterPosition: Int): ProductListAdapter<ProductItem> {

      // The arguments follow the constructor order: product click, increase, decrease, change,
      // update, cut selector and favorite. The cut selector slot is served by onAddToCart.
      return ProductCarouselAdapter(
        list,
        favoriteProductIconHandler,
        mainAdapterPosition,
        { onTodoClicked(it) },
        { product, newQuantity -> onSellPackClicked(product, newQuantity) },
        { product -> onRemoveFromCart(product) },
        { product, quantity -> onSetQuantityItem(product, quantity) },
        { productItem -> onStateUpdateRequested(productItem) },
        { product, innerPosition -> onAddToCart(product, innerPosition) },
        { product, innerAdapterPosition -> onAddFavorite(product, innerAdapterPosition) },
      )
    }

    // Sends the new quantity with the product's current typeOfCut.
    private fun onSetQuantityItem(product: ProductItem, it: Int) {
      eCommResultAdapterListener.changeProduct(product, it, product.typeOfCut)
    }

    private fun onStateUpdateRequested(productItem: ProductItem) {
      // The flag is cleared before forwarding. Then the current cart count is sent with
      // typeOfCutToUpdate, not typeOfCut.
      productItem.productStateUpdate = false
      eCommResultAdapterListener.changeProduct(productItem, productItem.addedToCart, productItem.typeOfCutToUpdate)
    }

    private fun onAddToCart(product: ProductItem, innerPosition: Int) {
      // Works as a toggle: a product with 0 in the cart is sent as increased by 1, and any other
      // count is sent as not increased with quantity 0.
      if (product.addedToCart == 0) {
        eCommResultAdapterListener.onQuantityChanged(product, innerPosition, true, 1)
      } else {
        eCommResultAdapterListener.onQuantityChanged(product, innerPosition, false, 0)
      }
    }

    private fun onAddFavorite(product: ProductItem, innerAdapterPosition: Int) {
      // Reports the inner position as a details request first, then sends the favorite tag.
      eCommResultAdapterListener.onItemDetailsRequested(innerAdapterPosition)
      eCommResultAdapterListener.onProductTagClicked(product, ProductAction.ADD_FAVORITE.value())
    }

    private fun onTodoClicked(product: ProductItem) {
      eCommResultAdapterListener.onProductTagClicked(product, ProductAction.TODO.value())
    }

    private fun onSellPackClicked(product: ProductItem, newQuantity: Int) {
      // Uses the pack size as the step, or 1 when it is null. For example, sellPackUnit 6 gives
      // increaseProduct(product, 6, cut).
      val quantity = product.sellPackUnit ?: 1
      // A product that has cuts, none in the cart and no chosen cut goes to onQuantityChanged with
      // newQuantity as its second argument. Every other product is increased by one pack.
      if (product.cuts.isNullOrEmpty().not() && product.addedToCart <= 0 && product.typeOfCut.isEmpty()) {
        eCommResultAdapterListener.onQuantityChanged(product, newQuantity, true, quantity)
      } else {
        eCommResultAdapterListener.increaseProduct(product, quantity, product.typeOfCut)
      }
    }

    private fun onRemoveFromCart(product: ProductItem) {
      val quantity = product.sellPackUnit ?: 1
      // The amount is sent as a negative number, e.g. a pack of 6 gives -6.
      eCommResultAdapterListener.decreaseProduct(product, -quantity, product.typeOfCut)
    }
  }

  /**
   * Spacing for carousel items, with a private constructor so all carousels share the one
   * instance.
   */
  @StabilityInferred(parameters = 1)
  class OffersItemDecoration private constructor() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      // DEFAULT_SPACING * 2 is 16 dp, converted to pixels.
      val oneSide = AppUtils.dpToPx(DEFAULT_SPACING * 2)

      val position = parent.getChildAdapterPosition(view)
      val itemCount = state.itemCount

      //Left Decoration
      outRect.left = if (position == 0) oneSide else -1

      //Right Decoration
      outRect.right = if (position == itemCount - 1) oneSide else -1
    }

    companion object {
      val instance = OffersItemDecoration()
    }
  }

  /**
   * A carousel adapter where every item uses item_sponsored_product. Its holders come from
   * ViewHolderFactory, which is given the list size, the outer row position and the favorite
   * handler.
   */
  private class ProductCarouselAdapter(
    private val productList: List<ProductItem>,
    private val favoriteHandler: FavoriteHeartIconProvider,
    private val mainAdapterPosition: Int,
    onClickProduct: (ProductItem) -> Unit,
    onClickIncrease: (ProductItem, Int) -> Unit,
    onClickDecrease: (ProductItem) -> Unit,
    onClickChange: (ProductItem, Int) -> Unit,
    onClickUpdate: (ProductItem) -> Unit,
    onClickCutSelector: (ProductItem, Int) -> Unit,
    onClickFavorite: (ProductItem, Int) -> Unit,
  ) : ProductListAdapter<ProductItem>(
    productList,
    favoriteHandler,
    onClickProduct,
    onClickIncrease,
    onClickDecrease,
    onClickChange,
    onClickUpdate,
    onClickCutSelector,
    onClickFavorite,
    ) {

    override fun resolveItemType(position: Int, obj: ProductItem) = R.layout.item_sponsored_product

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
      Log.d("OfferAdapter::::", productList.toString())
      return ViewHolderFactory.createViewHolder(
        view, productList.size, mainAdapterPosition, favoriteHandler)
    }
  }

  override fun getItemCount(): Int {
    return listItems.count()
  }

  /**
   * Indexed by outer row position. bindOffer fills it and clearCarousels empties it.
   * notifyInnerItemChanged and updateProduct index it directly, so the row must have been bound
   * since the last clear.
   */
  private val sponsoredCarouselAdapters: ArrayList<ProductListAdapter<ProductItem>> = ArrayList()

  /**
   * Refreshes one product inside the carousel of one outer row.
   */
  fun notifyInnerItemChanged(mainAdapterPosition: Int, itemFavoriteClicked: Int) {
    sponsoredCarouselAdapters[mainAdapterPosition].notifyItemChanged(itemFavoriteClicked)
  }

  /**
   * After clearing, each row puts its entry back when it is bound again.
   */
  fun clearCarousels() {
    sponsoredCarouselAdapters.clear()
  }

  override fun getItemViewType(position: Int): Int {
    // Any type other than "peltafen" is treated as a regular offer row.
    return if (listItems[position].type == "peltafen") LUCKY_CART_TYPE_POS
    else DEFAULT_TYPE_POS
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Regular offer row; any other type is a PeltaFen row
    if (holder.itemViewType == DEFAULT_TYPE_POS) {
      (holder as OfferViewHolder).bindOffer(listItems[position], position, favoriteProductIconHandler, sponsoredCarouselAdapters)
    } else {
      // A PeltaFen row shows only its first item; null or empty items leave the holder unbound.
      listItems[position].items?.firstOrNull()?.let {
        (holder as PeltaFenViewHolder).bind2(it)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Regular rows inflate item_offer_carousel and other rows inflate component_lucky_cart. Both
    // holders get the constructor listener, not this adapter.
    return if (viewType == DEFAULT_TYPE_POS) {
      OfferViewHolder(
        parent.inflateLayout(R.layout.item_offer_carousel).also {
          ActionComponentBinding2.bind(it)
        }, listener)
    } else {
      PeltaFenViewHolder(
        parent.inflateLayout(
          R.layout.component_lucky_cart
        ),
        listener
      )
    }
  }

  @StabilityInferred(parameters = 0)
  class PeltaFenViewHolder(
    view: View,
    private val eCommResultAdapterListener: ECommResultAdapterListener

  ): RecyclerView.ViewHolder(view), DataBinder<ProductItem> {

    private val binding = PeltaFenBinding.bind(view)

    private fun setupClickListener(product: ProductItem) {
      binding.peltaFenImage
        .setOnClickListener {
          eCommResultAdapterListener.onProductTagClicked(product, ProductAction.TODO.value())
        }
    }

    /**
     * A null imageUrl leaves the previous image in place, but the click listener is still reset to
     * this product.
     */
    override fun bind(data: ProductItem) {
      data.imageUrl?.let {
        binding.peltaFenImage.loadImageBasic(it)
      }
      setupClickListener(data)
    }
  }

  /**
   * Listener methods below either forward to the constructor listener or do nothing.
   */
  override fun onInfoTagsSelected(tags: ArrayList<InfoTag>) = listener.onInfoTagsSelected(tags)

  override fun decreaseProduct(product: ProductItem,
                                  decreasedQuantity: Int,
                                  typeOfCut: String?) {
    // mBinding is lateinit and never assigned in this class, so focus is only cleared once it
    // has been set.
    if (::mBinding.isInitialized) mBinding.resultList.clearFocus()
    // A null typeOfCut is passed on as an empty string.
    listener.decreaseProduct(product, decreasedQuantity, typeOfCut.orEmpty())
  }

  override fun increaseProduct(product: ProductItem,
                                  increasedQuantity: Int,
                                  typeOfCut: String?) {
    if (::mBinding.isInitialized) mBinding.resultList.clearFocus()
    listener.increaseProduct(product, increasedQuantity, typeOfCut.orEmpty())
  }

  override fun changeProduct(product: ProductItem, newQuantity: Int, typeOfCut: String?) {
    if (::mBinding.isInitialized) mBinding.resultList.clearFocus()
    listener.changeProduct(product, newQuantity, typeOfCut.orEmpty())
  }

  override fun onProductTagClicked(product: ProductItem, tag: String) =
    listener.onProductTagClicked(product, tag)

  /**
   * Does nothing here. The offer row button calls the constructor listener directly.
   */
  override fun onUrlOpened(url: String) {}

  override fun onUrlClicked(url: String) = listener.onUrlClicked(url)

  override fun onItemDetailsRequested(item: Int) {}

  override fun onItemRemoved(item: Int) {}

  override fun onQuantityChanged(product: ProductItem,
                                 position: Int,
                                 increased: Boolean,
                                 quantity: Int) =
    listener.onQuantityChanged(product, position, increased, quantity)

  /**
   * afterChange runs after every assignment, even when the same list is assigned again, so each
   * assignment refreshes the whole adapter.
   */
  private class ListItemsProperty constructor(
    initialValue: ArrayList<OfferProducts>,
    private val owner: OffersAdapter
  ) : ObservableProperty<ArrayList<OfferProducts>>(initialValue) {

    override fun afterChange(property: KProperty<*>,
                             oldValue: ArrayList<OfferProducts>,
                             newValue: ArrayList<OfferProducts>) {
      owner.notifyDataSetChanged()
    }
  }

  /**
   * Looks up the row and carousel item from the product's mainAdapterPosition and
   * innerAdapterPosition, then copies addedToCart onto the item with the same id.
   */
  fun updateProduct(productItem: ProductItem) {
    listItems[productItem.mainAdapterPosition].items?.find { it.id == productItem.id }?.addedToCart = productItem.addedToCart
    // The notification is sent even when items is null or no id matched, so the carousel may
    // redraw with no change.
    sponsoredCarouselAdapters[productItem.mainAdapterPosition].notifyItemChanged(productItem.innerAdapterPosition)
    logMessage("updateProduct old:${listItems[productItem.mainAdapterPosition].items?.find { it.id == productItem.id }?.addedToCart}, new ${productItem.addedToCart}")
  }

  /**
   * DEFAULT_SPACING is in dp. The two other constants are the view types returned by
   * getItemViewType.
   */
  companion object {
    const val DEFAULT_SPACING = 8
    private const val LUCKY_CART_TYPE_POS = 1
    private const val DEFAULT_TYPE_POS = 0
  }
}
