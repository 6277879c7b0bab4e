package com.vellarix.crfmobile.gas_station_detail.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import app.fuel.FuelStationViewModel
import app.location.LocationManager2
import app.ui.fuel.GasStationEvent
import app.ui.fuel.GasStationEvent2

/**
 * A fuel station's detail, opened with the station as "selectedMall" (or the nearest station
 * without it): GasStationDetailContent on FuelStationViewModel's state.
 */
class GasStationDetailActivity : GasStationDetailActivityBase() {

    lateinit var locationManager: LocationManager2

    private val viewModel: FuelStationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) viewModel.onIntent(GasStationEvent2.Load)
        setContent {
            val state = viewModel.state
            GasStationDetailContent(state, viewModel::onIntent)
            LaunchedEffect(state.effect) {
                state.effect?.let {
                    onEffect(it)
                    viewModel.onIntent(GasStationEvent2.EffectConsumed)
                }
            }
        }
    }

    private fun onEffect(effect: GasStationEvent) {
        when (effect) {
            GasStationEvent.Close -> finish()
            is GasStationEvent.OpenPhone -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + effect.phone)))
            is GasStationEvent.OpenDirections -> startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + effect.mall.latitude + "," + effect.mall.longitude)))
            GasStationEvent.OpenLocationSettings -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            // Refuel, checkout and the station search open screens that are not in the build yet.
            else -> Unit
        }
    }
}
