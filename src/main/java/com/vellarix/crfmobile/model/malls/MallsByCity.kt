package com.vellarix.crfmobile.model.malls

/**
 * One city's group in the malls-by-city response: where to put the city's map marker and how
 * many stores and fuel stations it has. Gson fills it by field name.
 */
data class MallsByCity(
    val city: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val totalMalls: Int = 0,
    val totalFuelstations: Int = 0
)
