package com.vellarix.crfmobile.gas_station_detail.view

/** The bottom bar a gas station detail shows (resolveActionType). */
enum class GasStationAction {
    Search,
    Directions,
    Refueling,
    None
}
