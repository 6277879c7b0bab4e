/*
 * Lists the calls the presenter uses to fill the pumps table component. Each one sets one part of
 * the header, banners or price table, and visibility flags are passed with their texts.
 */
package com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component

import com.vellarix.crfmobile.model.fuel.FuelTypesPrice
import app.base.BaseView

interface PumpsTableView : BaseView {

    fun setTitleText(text: String, isVisible: Boolean)
    fun setPricesData(items: List<FuelTypesPrice>)
    fun setDirectDiscountText(text: String, isVisible: Boolean)
    fun setNumberOfAvailablePumps(numberOfPumps: Int)
    fun setDiscountBanner(start: String, value: String, end: String, imageURL: String?)
    fun setImageDiscountHeader(url: String?)
    fun setImageDiscountTableHeader(url: String)
}
