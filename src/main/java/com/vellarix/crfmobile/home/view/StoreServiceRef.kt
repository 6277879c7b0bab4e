/*
 * Forwards a services2 ServiceConfiguration to the activity's service handler,
 * handleCarrefourService.
 */
package com.vellarix.crfmobile.home.view

import app.services2.ServiceConfiguration as CarrefourServiceConfiguration

class StoreServiceRef(
    private val activity: HomeActivity
) : Function1<CarrefourServiceConfiguration, Unit> {
    /**
     * invoke only delegates to onServiceConfiguration, so both entry points reach the activity
     * identically, with the configuration unchanged.
     */
    override fun invoke(configuration: CarrefourServiceConfiguration) {
        onServiceConfiguration(configuration)
    }

    fun onServiceConfiguration(configuration: CarrefourServiceConfiguration) {
        activity.handleCarrefourService(configuration)
    }
}
