package com.vellarix.crfmobile.shops_search.view

import android.content.Context
import app.di.AppComponent
import app.malls.search.MallSearchPresenter
import com.vellarix.crfmobile.model.malls.Mall
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** ShopsSearchFragment under the names the map screen uses; received malls go to [showMallMarkers]. */
abstract class ShopsSearchFragmentBase : ShopsSearchFragment() {

    /** Gets its presenter from the app's component as it attaches, as the generated bases inject. */
    override fun onAttach(context: Context) {
        val component = (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        mPresenter = component.mallSearchPresenter()
        super.onAttach(context)
    }

    var isSearchInProgress: Boolean
        get() = searchInProgress
        @JvmName("updateSearchInProgress")
        set(value) { searchInProgress = value }

    val presenter: MallSearchPresenter get() = mPresenter

    val isGasStation: Boolean get() = gasStation

    abstract fun showMallMarkers(malls: List<Mall>, isSearch: Boolean)

    override fun onMallsReceived(malls: List<Mall>, isSearch: Boolean) = showMallMarkers(malls, isSearch)
}
