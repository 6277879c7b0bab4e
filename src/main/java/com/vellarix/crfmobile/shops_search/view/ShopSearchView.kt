/*
 * Declares what a shop search view must display or open: mall lists, per-city totals, a favourite
 * mall and a mall's detail by id.
 */
package com.vellarix.crfmobile.shops_search.view

import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.malls.MallsByCity

import app.base.BaseView

interface ShopSearchView: BaseView {

    fun showFavouriteMallOnMap(favouriteMall: Mall)

    fun showCityMarkers(mallsByCity: List<MallsByCity>?)

    fun openFavouriteMall(favouriteMall: Mall)

    fun openMallDetail(mallId: String)

    fun refreshMalls()

    fun showMalls(malls: List<Mall>?, isSearch: Boolean)

}
