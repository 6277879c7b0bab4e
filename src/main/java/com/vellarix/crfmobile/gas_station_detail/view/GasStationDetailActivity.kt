package com.vellarix.crfmobile.gas_station_detail.view

import android.os.Bundle
import app.binding2.ActivityContainerBinding
import app.location.LocationManager2
import com.vellarix.crfmobile.model.malls.Mall

/**
 * A fuel station's detail, opened with the station as "selectedMall". Its compose content
 * (GasStationDetailContent, on the app/gasstation screens) is not in the build yet, so the screen
 * shows the station's name in its toolbar.
 */
class GasStationDetailActivity : GasStationDetailActivityBase() {

    lateinit var locationManager: LocationManager2

    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("DEPRECATION")
        setToolbarTitle(intent.getParcelableExtra<Mall>("selectedMall")?.name)
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }
}
