package com.vellarix.crfmobile.shops_search.view

import app.malls.search.MallSearchPresenter
import com.vellarix.crfmobile.model.malls.Mall

/** ShopsSearchFragment under the names the map screen uses; received malls go to [showMallMarkers]. */
abstract class ShopsSearchFragmentBase : ShopsSearchFragment() {

    var isSearchInProgress: Boolean
        get() = searchInProgress
        set(value) { searchInProgress = value }

    val presenter: MallSearchPresenter get() = mPresenter

    val isGasStation: Boolean get() = gasStation

    abstract fun showMallMarkers(malls: List<Mall>, isSearch: Boolean)

    override fun onMallsReceived(malls: List<Mall>, isSearch: Boolean) = showMallMarkers(malls, isSearch)
}
