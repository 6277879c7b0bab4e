package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import app.binding2.ActivityContainerBinding
import app.customer.CustomerRepository
import app.ecommerce.FavoriteListPresenter
import app.favorite.FavoriteSiteStore

/**
 * The online shop over the cart of its parent: a category's products (the extras of
 * EcommerceCategoriesFragment: ECOMMERCE_URL_REF, ECOMMERCE_BEHAVIOR, ...) and the pages they open,
 * shown in its content frame. The component sets its fields through EcommerceActivityMembersInjector.
 */
class EcommerceActivity : EcommerceActivityHilt() {

    lateinit var customerRepository: CustomerRepository
    lateinit var favoriteListPresenter: FavoriteListPresenter
    lateinit var favoriteSiteStore: FavoriteSiteStore

    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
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
