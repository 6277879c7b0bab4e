/*
 * Shows one fashion product's detail screen and relays the user's choices to a
 * ProductDetailsPresenter. onCreateView inflates the binding, attaches the fragment as the
 * presenter's view and asks it to load the product whose id came in the arguments. The presenter
 * answers through the show* callbacks, each of which fills a view or a RecyclerView and makes it
 * visible. Row clicks come back through the nested adapters' callbacks into on*Clicked handlers,
 * which update selection flags and notify the presenter. Buy-button events are forwarded to the
 * presenter as add or quantity calls.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.barcode.FragmentNavigator
import app.binding2.FashionDetailBinding
import app.ecommerce.ProductDetailsPresenter
import app.ui.items.ImageAdapter
import app.ui.items.SizeSelectAdapter
import app.ui.items.TissueSelectAdapter
import adapter.BaseAdvantageAdapter
import adapter.BaseSaleInfoAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Advantage
import com.vellarix.crfmobile.ecommerce.model.Color
import com.vellarix.crfmobile.ecommerce.model.FashionProduct
import com.vellarix.crfmobile.ecommerce.model.Image
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion
import com.vellarix.crfmobile.ecommerce.model.SaleInfo
import com.vellarix.crfmobile.ecommerce.model.SizeItem
import com.vellarix.crfmobile.ecommerce.model.TissueInfo
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the presenter when the fragment attaches, so it is ready by onCreateView.
 */
@AndroidEntryPoint
class EcommerceFashionDetailFragment : FashionDetailFragmentHilt(),
    ProductDetailsPresenter.ProductDetailsView, CustomButtonAddCart.CustomButtonListener {

    /**
     * Assigned at the start of onCreateView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FashionDetailBinding

    @Inject
    lateinit var presenter: ProductDetailsPresenter

    lateinit var tracker: FragmentNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before attachView and loadProduct, so any show* callback that
        // reaches binding finds it initialized.
        binding = FashionDetailBinding.inflate(layoutInflater)
        presenter.attachView(this)

        // A missing arguments bundle, a missing key or a null value all become an empty id, so
        // loadProduct always receives a non-null string.
        val productId = arguments?.getString("productId", "").orEmpty()
        presenter.loadProduct(productId)

        // This must follow the inflate call, because it reads binding.buttonBuy.
        setupAddCartButton()

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener runs again on every insets change, so the padding follows the navigation
        // bar as it appears, hides or resizes.
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, compat ->
            applyWindowInsets(view, compat)
        }
    }

    /**
     * Keeps the left, top and right padding and sets the bottom padding to the navigation-bar
     * height. For example, a 48 px bar gives 48 px of bottom padding. The existing bottom padding
     * is replaced rather than added to. The insets are returned unconsumed, so child views still
     * receive them.
     */
    private fun applyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val insets = compat.getInsets(WindowInsetsCompat.Type.navigationBars())
        binding.layout.setPadding(
            binding.layout.paddingLeft,
            binding.layout.paddingTop,
            binding.layout.paddingRight,
            insets.bottom
        )
        return compat
    }

    override fun showImages(images: List<Image>) {
        binding.viewPagerImages.apply {
            // Each call builds a new adapter over the given list, and taps on an image go to
            // onImageClicked.
            adapter = ImageAdapter(images) {
                onImageClicked(it)
            }
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
    }

    /**
     * Keeps at most one size selected in the list, and taps on unavailable sizes are ignored. For
     * example, with [S selected, M], tapping M clears S and sets M. Tapping the already selected S
     * clears it and then flips it back to true, so it stays selected, and the presenter is
     * notified again.
     */
    private fun onSizeClicked(list: List<SizeItem>, size: SizeItem) {
        if (size.availability) {
            list.find { it.selected }?.selected = false
            size.selected = !size.selected

            // A full refresh is needed because up to two rows change: the old selection and the
            // new one.
            binding.recyclerSizes.adapter?.notifyDataSetChanged()

            presenter.selectSize(size)
        }
    }

    /**
     * Uses the same single-selection rule as sizes, but with no availability check, so every color
     * can be chosen.
     */
    private fun onColorClicked(list: List<Color>, color: Color) {
        list.find { it.selected }?.selected = false
        color.selected = !color.selected

        binding.recyclerColors.adapter?.notifyDataSetChanged()

        presenter.selectColor(color)
        // The label shows the tapped color's value whether or not the toggle ended selected.
        binding.textColor.text = color.value

    }

    private fun onTissueInfoClicked(it: TissueInfo) {
    }

    private fun onPromotionClicked(it: Promotion) {
    }

    private fun onAdvantageClicked(it: Advantage) {
    }

    private fun onSaleInfoClicked(it: SaleInfo) {
        when (it.clickable) {
            else -> {}
        }
    }

    private fun onImageClicked(it: Image) {
    }

    /**
     * A choice made in the bottom sheet goes straight to the presenter. The selected flags in
     * recyclerSizes are left unchanged.
     */
    private fun onSizeSelected(size: SizeItem) {
        presenter.selectSize(size)
    }

    /**
     * The sheet receives the sizes as a Serializable under the key "sizes" and reports the chosen
     * size back through onSizeSelected.
     */
    override fun showSizeItemsForCart(sizes: MutableList<SizeItem>) {
        SizeSelectionBottomSheet {
            onSizeSelected(it)
        }.also {
            val b = Bundle().apply {
                putSerializable("sizes", sizes as ArrayList<SizeItem>)
            }
            it.arguments = b
            // When the fragment has no FragmentManager, the method returns and the sheet is never
            // shown.
            it.show(fragmentManager ?: return, "")
        }
    }

    /**
     * The size row stays hidden until the presenter delivers sizes. Its adapter's callback
     * receives the same list, so onSizeClicked can clear the previous selection.
     */
    override fun showSizeItems(sizes: MutableList<SizeItem>) {
        binding.recyclerSizes.apply {
            adapter = createSizeAdapter(sizes)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            visibility = View.VISIBLE
        }
    }

    /**
     * The guide link is hidden until the presenter supplies a URL, and a tap opens that URL in the
     * in-app web view.
     */
    override fun showSizeGuide(url: String) {
        binding.textSizesGuide.apply {
            setOnClickListener { openUrl(url, it) }
            visibility = View.VISIBLE
        }
    }

    private fun openUrl(url: String, view: View) {
        // Navigates with the URL and an empty second argument, and the passed view is not used.
        findNavController().navigate(EcommerceFashionDetailDirections.toGenericWebView(url, ""))
    }

    /**
     * Only the name and the description come from the product object, while every other section
     * arrives through its own callback.
     */
    override fun showProduct(product: FashionProduct) {
        binding.apply {
            textName.text = product.name
            textDescription.text = product.description
        }
    }

    override fun showTissueInfo(tissuesInfo: List<TissueInfo>) {
        binding.recyclerTissueInfo.apply {
            adapter = createTissueInfoAdapter(tissuesInfo)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            visibility = View.VISIBLE
        }
    }

    override fun showPromotions(promotions: List<Promotion>) {
        binding.recyclerPromotions.apply {
            adapter = createPromotionAdapter(promotions)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            visibility = View.VISIBLE
        }
    }

    override fun showAdvantages(advantages: List<Advantage>) {
        binding.recyclerAdvantages.apply {
            adapter = createAdvantageAdapter(advantages)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            visibility = View.VISIBLE
        }
    }

    /**
     * Shows the viewSaleInfo container rather than the recycler itself.
     */
    override fun showSaleInfo(saleInfo: List<SaleInfo>) {
        binding.recyclerSaleInfo.apply {
            adapter = createSaleInfoAdapter(saleInfo)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.viewSaleInfo.visibility = View.VISIBLE
        }
    }

    override fun showColors(colors: MutableList<Color>) {
        binding.recyclerColors.apply {
            adapter = createColorAdapter(colors)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            visibility = View.VISIBLE
        }
    }

    override fun showSellerName(sellerName: String) {
        binding.textSellerName.apply {
            text = sellerName
            visibility = View.VISIBLE
        }
    }

    /**
     * Connects the buy button to an anonymous listener that forwards each event to the presenter.
     * The fragment's own CustomButtonListener methods below are not the ones this button calls.
     */
    private fun setupAddCartButton() {
        binding.buttonBuy.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            override fun onAddToCart() {
                // Adding goes through onAddToCartClicked, which leaves the presenter to decide
                // what happens next, for example asking for a size through showSizeItemsForCart.
                presenter.onAddToCartClicked()
            }

            override fun onRemoveFromCart() {
                // Removing from the cart calls presenter.addToCart.
                presenter.addToCart()
            }

            override fun onUpdateCart() {
                // An update always sends a quantity of 1, while explicit quantity changes pass the
                // new value through.
                presenter.updateQuantity(1)
            }

            override fun onQuantityChanged(newQuantity: Int) {
                presenter.updateQuantity(newQuantity)
            }
        })
    }

    override fun onAddToCart() {
    }

    override fun onUpdateCart() {
    }

    override fun onRemoveFromCart() {
    }

    override fun onQuantityChanged(quantity: Int) {
    }

    /**
     * The color and size factories pass their list into the click handler so that it can find and
     * clear the previous selection. The other factories pass only the clicked item.
     */
    private fun createColorAdapter(list: List<Color>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return ColorAdapter(list) {
            onColorClicked(list, it)
        }
    }

    private fun createAdvantageAdapter(list: List<Advantage>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return AdvantageAdapter(list) {
            onAdvantageClicked(it)
        }
    }

    private fun createSaleInfoAdapter(list: List<SaleInfo>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return SaleInfoAdapter(list) {
            onSaleInfoClicked(it)
        }
    }

    private fun createSizeAdapter(list: List<SizeItem>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return SizeAdapter(list) {
            onSizeClicked(list, it)
        }
    }

    private fun createPromotionAdapter(list: List<Promotion>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return PromotionAdapter(list) {
            onPromotionClicked(it)
        }
    }

    private fun createTissueInfoAdapter(list: List<TissueInfo>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return TissueInfoAdapter(list) {
            onTissueInfoClicked(it)
        }
    }

    /**
     * Each nested adapter subclasses a generic base, returns one layout id for every position, so
     * there is a single view type, and builds its holders through a factory object.
     */
    class ColorAdapter(list: List<Color>, callback: (Color) -> Unit) :
        app.ui.items.ColorAdapter<Color>(list, callback) {
        override fun resolveItemType(position: Int, obj: Color) = R.layout.item_fashion_color

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ColorViewHolderFactory.createViewHolder(view)
        }

    }

    class PromotionAdapter(list: List<Promotion>, callback: (Promotion) -> Unit) :
        adapter.PromotionAdapter<Promotion>(list, callback) {
        override fun resolveItemType(position: Int, obj: Promotion): Int = R.layout.item_promotion

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return PromotionViewHolderFactory.createViewHolder(view)
        }

    }

    class AdvantageAdapter(list: List<Advantage>, callback: (Advantage) -> Unit) :
        BaseAdvantageAdapter<Advantage>(list, callback) {
        override fun resolveItemType(position: Int, obj: Advantage): Int = R.layout.item_advantage

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return AdvantageViewHolderFactory.createViewHolder(view)
        }

    }

    class SaleInfoAdapter(list: List<SaleInfo>, callback: (SaleInfo) -> Unit) :
        BaseSaleInfoAdapter<SaleInfo>(list, callback) {
        /**
         * Sale-info rows are inflated from the same layout as tissue-info rows.
         */
        override fun resolveItemType(position: Int, obj: SaleInfo): Int = R.layout.item_tissue_info

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return SaleInfoViewHolderFactory.createViewHolder(view)
        }
    }

    class SizeAdapter(list: List<SizeItem>, callback: (SizeItem) -> Unit) :
        SizeSelectAdapter<SizeItem>(list, callback) {
        override fun resolveItemType(position: Int, obj: SizeItem): Int {
            return R.layout.item_fashion_size
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            // Size rows take their holders from Factory, as tissue-info rows do, instead of a
            // type-specific factory.
            return Factory.createViewHolder(view)
        }
    }

    class TissueInfoAdapter(list: List<TissueInfo>, callback: (TissueInfo) -> Unit) :
        TissueSelectAdapter<TissueInfo>(list, callback) {
        override fun resolveItemType(position: Int, obj: TissueInfo): Int = R.layout.item_tissue_info

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return Factory.createViewHolder(view)
        }
    }

}
