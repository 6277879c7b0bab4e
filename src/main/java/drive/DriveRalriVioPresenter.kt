/*
 * Runs the drive store selection screen. init loads every sale point, and the load result rebuilds
 * the list with a prompt entry first and shows it. selectRalriVio maps the chosen name to a store
 * id, and confirmStore checks that store's availability. On success the store name is saved and
 * confirmed to the view. The repositories must be set before init runs, and the load result must
 * arrive after init, because the prompt text is read through the saved context.
 */
package drive

import android.content.Context
import app.base.BaseView
import app.delivery.DriveSalePointsCallback
import app.delivery.SetRalriVioCallback
import presenter.BasePresenter2
import app.prefs2.PreferenceStore
import app.customer.CustomerRepository
import app.repository3.DriveRepository
import analytics2.AnalyticsTracker
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.SetRalriVioResponse
import com.vellarix.crfmobile.model.drive.GetDriveSalePointsResponse
import com.vellarix.crfmobile.model.drive.RalriVio

class DriveRalriVioPresenter : BasePresenter2<DriveRalriVioPresenter.DriveRalriVioView>(), DriveSalePointsCallback.Listener,SetRalriVioCallback.Listener {

    lateinit var driveRepository: DriveRepository
    lateinit var customerRepository: CustomerRepository
    lateinit var storeId:String
    lateinit var storeName:String
    private val salePointsMutable = mutableListOf<RalriVio>()
    lateinit var mContext: Context

    fun init(context: Context) {
        getView().showLoading()
        this.mContext = context
        driveRepository.fetchAllStores(this)
    }

    override fun onRalriVioSet(response: SetRalriVioResponse?) {
        getView().hideLoading()
        // Only the text before the first '|' is kept, so a cookie of "A|B" stores "A". A null
        // response or a null cookie leaves the selected value null.
        customerRepository.selectedFoodRalriVio = response?.cookie?.split("|")?.get(0)
        PreferenceStore.instance.saveStoreName(storeName)
        getView().onStoreConfirmed(storeName,null)
    }

    override fun showMessage(message: String) {
        getView().hideLoading()
    }

    /**
     * The list is cleared on each load, so a second load does not repeat the placeholder or the
     * sale points.
     */
    override fun onDriveSalePointsLoaded(response: GetDriveSalePointsResponse?) {
        salePointsMutable.clear()
        salePointsMutable.add(0 , RalriVio("","",mContext.getString(R.string.selecciona_tu_servicio_drive),""))
        response?.let {
            it.groups?.run {
                val newGroupSalePoints = map {
                    it.salePoints.map { salePointsMutable.add(it) }
                }
            }
        }

        getView().showSalePoints(salesPointDrive = salePointsMutable as List<RalriVio>)
        getView().hideLoading()
    }

    override fun showFailure(failureType: FailureType) {
        // A postal code that is not available for drive disables continue and leaves the loading
        // indicator shown. Any other failure only hides the indicator.
        if (failureType == FailureType.DRIVE_POSTAL_CODE_NOT_AVAILABLE){
            getView().setContinueEnabled(false)
        }else{
            getView().hideLoading()
        }
    }

    /**
     * selectRalriVio must run first, because storeId is read here and storeName is read in
     * onRalriVioSet.
     */
    fun confirmStore() {
        getView().showLoading()
        // The availability result comes back through onRalriVioSet or showFailure, which hide the
        // loading indicator.
        driveRepository.checkStoreAvailability(storeId,null,this)
        AnalyticsTracker.trackStoreSelection("drive", storeId)
    }

    fun selectRalriVio(ralriVio: String) {
        storeName = ralriVio
        val ralriVio =salePointsMutable.find { it.name == ralriVio }
        // A name with no match in the list leaves storeId empty.
        storeId = ralriVio?.storeId ?: ""
    }

    interface DriveRalriVioView : BaseView {
        fun showSalePoints(salesPointDrive: List<RalriVio>)
        fun setContinueEnabled(enabled: Boolean)
        fun onStoreConfirmed(storeName: String?, address: Addresses?)
    }

}
