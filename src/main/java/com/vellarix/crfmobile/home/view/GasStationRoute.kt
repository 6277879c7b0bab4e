package com.vellarix.crfmobile.home.view

import com.vellarix.crfmobile.gas_station_detail.view.GasStationDetailActivity

/**
 * Returns the gas station detail activity class.
 */
internal fun getActivityClass(): Class<*> = GasStationDetailActivity::class.java
