package com.vellarix.crfmobile.finder.view

import app.customer.CustomerRepository
import app.ecommerce.FavoriteListPresenter

/**
 * The product finder, over the cart of its parent. Its screen (the search bar, ProductsFragment and
 * FinderPresenter) is not in the build yet: the activity only carries the fields the component
 * sets through FinderActivityFieldInjector.
 */
class FinderActivity : FinderActivityBase() {

    @JvmField var customerRepository: CustomerRepository? = null
    @JvmField var favoriteListPresenter: FavoriteListPresenter? = null

    /**
     * Told by the favourite-list panel when it closes. The finder's views that follow the panel
     * are not in the build yet, so nothing changes on screen.
     */
    fun updateFavoriteListState(closed: Boolean) = Unit
}
