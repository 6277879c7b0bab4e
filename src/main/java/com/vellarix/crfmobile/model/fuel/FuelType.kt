/*
 * Lists four fuel grades with their string and color resource ids.
 */
package com.vellarix.crfmobile.model.fuel

import com.vellarix.crfmobile.R

/**
 * Both fields are resource ids, not text or colors, so callers must resolve them.
 */
enum class FuelType(val literal: Int, val color: Int){
    GASOLINA(R.string.gas_station_sin_plomo_95, R.color.gas_stations_sin_plomo_95),
    GASOLINA_PLUS(R.string.gas_station_sin_plomo_98, R.color.gas_stations_sin_plomo_98),
    DIESEL(R.string.gas_station_gasoleo_a, R.color.gas_stations_gasoleo_a),
    DIESEL_PLUS(R.string.gas_station_gasoleo_extra, R.color.gas_stations_gasoleo_extra)
}
