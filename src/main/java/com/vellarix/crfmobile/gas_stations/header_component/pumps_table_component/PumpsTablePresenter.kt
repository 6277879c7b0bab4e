/*
 * Connects the fuel station repository to the pumps table view. loadPrices shows loading and
 * requests the pump prices, with this presenter as the listener. onFuelDataLoaded sends each part
 * of the response to the view and ends with hideLoading. A null response or null fuelTypes sends
 * nothing to the view, so hideLoading is not called.
 */
package com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.fuel.FuelDataResponse
import javax.inject.Inject
import presenter.BasePresenter2
import app.station.FuelDataCallback
import app.repository3.FuelStationRepository

class PumpsTablePresenter @Inject constructor(
    private val fuelStationRepository: FuelStationRepository
) : BasePresenter2<PumpsTableView>(), FuelDataCallback.FuelDataListener {

    fun loadPrices(gasStationId: String) {
        getView().showLoading()
        fuelStationRepository.getPumpsPrices(gasStationId, this)
    }

    /**
     * The view is updated in this order: pump count, discount banner, title, price rows, direct
     * discount, header image, table header icon, then hideLoading. A missing banner object skips
     * its setter, and null banner texts become empty strings.
     */
    override fun onFuelDataLoaded(fuelDataResponse: FuelDataResponse?) {

        fuelDataResponse?.let { fuelData ->
            fuelData.fuelTypes?.let { fuelTypes ->

                getView().setNumberOfAvailablePumps(fuelData.totalPumps)
                fuelTypes.discountTextBanner?.run {
                    // The station icon is passed as the imageURL argument along with the three
                    // banner parts.
                    getView().setDiscountBanner(discountTextStart ?: "", discountTextValue ?: "", discountTextEnd ?: "", fuelTypes.fuelStationIcon)
                }

                fuelTypes.fuelStationBanner?.run {
                    getView().setTitleText(fuelStationBannerText ?: "", fuelStationBannerActive)
                }

                getView().setPricesData(fuelTypes.fuelTypesPrices)

                fuelTypes.fuelStationDirectDiscountBanner?.run {
                    getView().setDirectDiscountText(fuelStationDirectDiscountBannerText ?: "", fuelStationDirectDiscountBannerActive)
                }

                // fuelStationImage may be null. The view then centers the first header and hides
                // the image.
                getView().setImageDiscountHeader(fuelTypes.fuelStationImage)
                // Called only when the icon is non-null, because setImageDiscountTableHeader takes
                // a non-null URL.
                fuelTypes.fuelStationIcon?.let { getView().setImageDiscountTableHeader(it) }
                getView().hideLoading()
            }


        }
    }

    override fun onFuelDataError() {

    }

    override fun showFailure(failureType: FailureType) {

    }

    /**
     * Uses BasePresenter2's implementation, named explicitly through super<>.
     */
    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)


}
