package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import app.binding2.ActivityEcommerceBinding
import app.customer.CustomerRepository
import app.ecommerce.FavoriteListPresenter
import app.favorite.FavoriteSiteStore
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.CustomerList
import extras.ExtraKey

/**
 * The online shop over the cart of its parent: a category's products (the extras of
 * EcommerceCategoriesFragment: ECOMMERCE_URL_REF, ECOMMERCE_BEHAVIOR, ECOMMERCE_CATEGORY_ID) and the
 * pages they open, shown in its container. The component sets its fields through
 * EcommerceActivityMembersInjector.
 */
class EcommerceActivity : EcommerceActivityHilt(), EcommerceResultFragment.CategoryIdProvider {

    lateinit var customerRepository: CustomerRepository
    lateinit var favoriteListPresenter: FavoriteListPresenter
    lateinit var favoriteSiteStore: FavoriteSiteStore

    lateinit var binding: ActivityEcommerceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEcommerceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A category opened from the categories page starts on its product list.
        val urlRef = intent.getStringExtra(ExtraKey.ECOMMERCE_URL_REF.value())
        if (savedInstanceState == null && !urlRef.isNullOrEmpty()) {
            val list = EcommerceResultFragment()
            list.arguments = Bundle().apply { putString("urlData", urlRef) }
            supportFragmentManager.beginTransaction().replace(R.id.container, list).commit()
        }
    }

    override fun getCategoryId(): String? = intent.getStringExtra(ExtraKey.ECOMMERCE_CATEGORY_ID.value())

    /** The client's lists, to pick where a product from the list goes; onHide runs when the panel closes. */
    fun showCustomerLists(customerLists: List<CustomerList>, onHide: () -> Unit) {
        binding.favouriteComponent.showList(customerLists, onHide)
    }

    /** The client has no list yet: the panel opens empty, with only the new-list field. */
    fun showEmptyFavouriteList() {
        binding.favouriteComponent.showList(emptyList()) {}
    }

    /** Back from a web page: the screen under it comes back, or the shop closes when there is none. */
    fun handleWebViewBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
