package com.vellarix.crfmobile.finder.view

import app.customer.CustomerRepository
import android.os.Bundle
import app.ecommerce.FavoriteListPresenter
import app.finder.FinderPresenter

/**
 * The product finder, over the cart of its parent. Its screen (the search bar, ProductsFragment) is not
 * in the build yet: the activity only carries the fields the component
 * sets through FinderActivityFieldInjector.
 */
class FinderActivity : FinderActivityBase() {

    @JvmField var customerRepository: CustomerRepository? = null
    @JvmField var favoriteListPresenter: FavoriteListPresenter? = null
    @JvmField var finderPresenter: FinderPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The finder's session: a new JWT when the stored one ran out, then the cart.
        finderPresenter?.start(this)
    }

    /**
     * Told by the favourite-list panel when it closes. The finder's views that follow the panel
     * are not in the build yet, so nothing changes on screen.
     */
    fun updateFavoriteListState(closed: Boolean) = Unit
}
