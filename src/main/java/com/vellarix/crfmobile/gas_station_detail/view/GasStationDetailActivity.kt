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
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.refuel.view.RefuelActivity
import com.vellarix.crfmobile.shops_search.view.ShopsSearchActivity
import extras.ExtraKey
import location.callbacks.CatalogListener

/**
 * A fuel station's detail, opened with the station as "selectedMall" (or the nearest station
 * without it): GasStationDetailContent on FuelStationViewModel's state.
 */
class GasStationDetailActivity : GasStationDetailActivityBase() {

    lateinit var locationManager: LocationManager2

    private val viewModel: FuelStationViewModel by viewModels()

    /** The location as it comes (the home resets it at its start): the nearest station again. */
    private val locationListener = object : CatalogListener {
        override fun onChangeLocationRequest(changeLocation: Any) = viewModel.onIntent(GasStationEvent2.LocationChanged)
        override fun onNoLocation(noLocated: Any) = Unit
    }

    override fun onStart() {
        super.onStart()
        locationManager.restartWithCallback(locationListener)
    }

    override fun onStop() {
        super.onStop()
        locationManager.detachCallback(locationListener)
    }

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
            // The refuel flow at this station, as the fuel tab's checkout started it.
            is GasStationEvent.OpenRefuel -> startActivity(Intent(this, RefuelActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(ExtraKey.GAS_STATION.value(), effect.station))
            // Paying in the station's shop: the in-store payment, at a fuel station.
            GasStationEvent.OpenCheckout -> startActivity(Intent(this, CarrefourPayActivity::class.java)
                .putExtra(ExtraKey.COMING_FROM_GAS.value(), true))
            // The stations' map and list; a station tapped there opens its own detail.
            GasStationEvent.OpenGasStationSearch -> startActivity(Intent(this, ShopsSearchActivity::class.java)
                .putExtra(ExtraKey.IS_GAS_STATION.value(), true)
                .putExtra(ExtraKey.IS_USUAL_GAS_STATION_SEARCH.value(), true))
        }
    }
}
