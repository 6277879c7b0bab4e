package com.vellarix.crfmobile.ecommerce.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding2.ActivityEcommerceBinding
import app.ecommerce.FavoriteListPresenter
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.R
import com.google.gson.Gson
import com.vellarix.crfmobile.ecommerce.model.CustomerList
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.Product
import com.vellarix.crfmobile.finder.view.CutSelectionComponent
import shopping.toCustomerList

/**
 * A food product's detail page on its own, opened from lists, categories and the finder with the
 * extras productId, productType, productSite, sellerID, from and index. On the way back it returns
 * the product as JSON under PRODUCT_UPDATED. The component sets its field through
 * DetailProductActivityMembersInjector.
 */
class EcommerceDetailProductActivity : DetailProductActivityHilt(), app.shoppinglist.ShoppingListsListener,
    FavouriteListContract {

    lateinit var favoriteListPresenter: FavoriteListPresenter

    lateinit var binding: ActivityEcommerceBinding

    /** The product as the detail page last reported it. */
    private var productDetails: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEcommerceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        favoriteListPresenter.setView(this)
        if (savedInstanceState == null) {
            val detail = EcommerceDetailsFragment()
            detail.arguments = Bundle().apply {
                putString("productId", intent.getStringExtra("productId") ?: "")
                putString("productType", intent.getStringExtra("productType") ?: "")
                putString("site", intent.getStringExtra("productSite") ?: "")
                putString("sellerId", intent.getStringExtra("sellerID") ?: "")
                putString("from", intent.getStringExtra("from") ?: "")
                putString("index", intent.getIntExtra("index", -1).takeIf { it >= 0 }?.toString() ?: "")
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, detail).commit()
        }
    }

    /** The client's lists, to pick where the product goes; onHide runs when the panel closes. */
    fun showCustomerLists(customerLists: List<CustomerList>, onHide: () -> Unit) {
        binding.favouriteComponent.showList(customerLists, onHide)
    }

    /** The client has no list yet: the panel opens empty, with only the new-list field. */
    fun showNotFavouriteListError() {
        binding.favouriteComponent.showList(emptyList()) {}
    }

    /** Back to the caller with the product as it is now (cart quantity, cut). */
    fun finishWithProduct(product: Product?) {
        val data = Intent()
        if (product != null) data.putExtra("PRODUCT_UPDATED", Gson().toJson(product))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    // The lists panel (FavoriteListViewComponent) tells its host what the user did; the
    // shopping lists' presenter saves it.
    override fun onShoppingListsLoaded(shoppingLists: List<com.vellarix.crfmobile.model.ShoppingList>) =
        binding.favouriteComponent.setCustomerLists(shoppingLists.map { it.toCustomerList() })

    override fun onCustomerListsSelected(selectedList: List<CustomerList>) {
        favoriteListPresenter.addProductToSelectedLists(selectedList)
    }

    override fun onListCreated(listName: String) = favoriteListPresenter.createList(listName)

    override fun onRefresh() = binding.favouriteComponent.hideLoading()

    override fun onError() = binding.favouriteComponent.onCreateListFailed()

    override fun onCancel() = binding.favouriteComponent.close()

    // FavouriteListContract: what the detail page and its review form ask of their host, as the
    // shop (EcommerceActivity) answers them.
    override fun setLoading(value: Boolean) = if (value) showLoading() else hideLoading()

    override fun setProductDetails(productDetails: Product?) {
        this.productDetails = productDetails
    }

    override fun getProductDetails(): Product? = productDetails

    override fun onFavouriteProductChanged(product: Product?) = setProductDetails(product)

    override fun onProductSelected(productID: String) = Unit

    override fun isLoggedIn(): Boolean = MyAccountManager.isLoggedIn()

    override fun openFavouriteList(productID: String, skuID: String, onHide: () -> Unit) = binding.favouriteComponent.show(onHide)

    /** The detail page is built anew each time it shows (after the review form too). */
    override fun isCartEmpty(): Boolean = true

    override fun showCutSelection(cuts: ArrayList<CutSelectionComponent.CutItem>, cutSelected: String, fragmentView: CutTypeListener) {
        binding.cutSelectionComponent.listener = object : CutSelectionComponent.Listener {
            override fun onCutSelected(typeOfCut: String) = fragmentView.onCutTypeSelected(typeOfCut)
            override fun onSelectionCleared() = fragmentView.onCutCancelled()
        }
        binding.cutSelectionComponent.show(cuts, cutSelected)
    }

    override fun showInfoTags(tags: ArrayList<InfoTag>) = binding.allergensComponent.bindTags(tags)

    override fun setFavouriteVisible(value: Boolean) = Unit

    override fun setOpenedFromList(value: Boolean) = Unit

    /** This page has no cart counter: its caller reads the product's cart quantity back on return. */
    override fun updateCartBadge() = Unit

    override fun updateCartCounter() = Unit

    /** The detail page's review icon: the review form for the product on that page, back to it on Back or once sent. */
    override fun openReviews(productId: String) {
        val product = (supportFragmentManager.findFragmentById(R.id.container) as? EcommerceDetailsFragment)?.mPresenter?.product
        val form = EcommerceSendReviewFragment.newInstance(productId, product?.name ?: "", product?.images?.firstOrNull()?.large ?: "", {}, {})
        supportFragmentManager.beginTransaction().replace(R.id.container, form).addToBackStack(null).commit()
    }

    override fun onSentStatusChanged(sended: Boolean) {
        if (sended) supportFragmentManager.popBackStack()
    }
}
