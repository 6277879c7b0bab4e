package com.vellarix.crfmobile.ecommerce.view

import app.base.BaseView
import app.binding2.ActivityEcommerceBinding
import app.ecommerce.FavoriteListPresenter
import app.repository3.MyAccountManager
import app.shoppinglist.ShoppingListsListener
import com.vellarix.crfmobile.ecommerce.model.CustomerList
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.Product
import com.vellarix.crfmobile.finder.view.CutSelectionComponent
import shopping.toCustomerList

/**
 * The host of a food product's detail page, alike in the shop (EcommerceActivity) and on the page's
 * own screen (EcommerceDetailProductActivity): the lists panel and what its presenter answers, the
 * cut and allergen sheets, loading, and the product the page last reported. Each host answers the
 * cart counter, the reviews and back itself.
 */
interface EcommerceDetailHost : FavouriteListContract, ShoppingListsListener, BaseView {
    val binding: ActivityEcommerceBinding
    val favoriteListPresenter: FavoriteListPresenter

    /** The product as the detail page last reported it; the shop's product list reads it back. */
    var reportedProduct: Product?

    /** The client's lists, to pick where the product goes; onHide runs when the panel closes. */
    fun showCustomerLists(customerLists: List<CustomerList>, onHide: () -> Unit) {
        binding.favouriteComponent.showList(customerLists, onHide)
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

    override fun setLoading(value: Boolean) = if (value) showLoading() else hideLoading()

    override fun setProductDetails(productDetails: Product?) {
        reportedProduct = productDetails
    }

    override fun getProductDetails(): Product? = reportedProduct

    override fun onFavouriteProductChanged(product: Product?) = setProductDetails(product)

    override fun onProductSelected(productID: String) = Unit

    override fun isLoggedIn(): Boolean = MyAccountManager.isLoggedIn()

    override fun openFavouriteList(productID: String, skuID: String, onHide: () -> Unit) = binding.favouriteComponent.show(onHide)

    /**
     * The detail page keeps its built page only when this is false; its hosts build each detail
     * page anew, so they answer true.
     */
    override fun isCartEmpty(): Boolean = true

    override fun showCutSelection(cuts: ArrayList<CutSelectionComponent.CutItem>, cutSelected: String, fragmentView: CutTypeListener) {
        binding.cutSelectionComponent.listener = object : CutSelectionComponent.Listener {
            override fun onCutSelected(typeOfCut: String) = fragmentView.onCutTypeSelected(typeOfCut)
            override fun onSelectionCleared() = fragmentView.onCutCancelled()
        }
        binding.cutSelectionComponent.show(cuts, cutSelected)
    }

    override fun showInfoTags(tags: ArrayList<InfoTag>) = binding.allergensComponent.bindTags(tags)

    /** The hosts have no favourite button of their own (the pages carry their hearts). */
    override fun setFavouriteVisible(value: Boolean) = Unit

    override fun setOpenedFromList(value: Boolean) = Unit
}
