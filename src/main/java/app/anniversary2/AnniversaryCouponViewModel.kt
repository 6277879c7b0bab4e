/*
 * Sends a coupon code through the menu categories repository with this view model as the callback,
 * and exposes the outcome as LiveData. It also serves two remote config strings read under the
 * anniversary background and logo keys.
 */
package app.anniversary2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coupon2.logMessage
import app.network2.Resource
import app.network3.ObjectCallback
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.repository3.AlsavikRepository as FidelizationRepository
import app.repository3.MenuCategoriesRepository
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * Wraps a coupon request and publishes its failures; a successful response publishes nothing here
 * and only refreshes the alsavik data.
 */
class AnniversaryCouponViewModel(
    private val menuCategoriesRepository: MenuCategoriesRepository,
    private val fidelityRepository: FidelizationRepository,
    private val remoteConfig: RemoteConfig
) : ObjectCallback.ObjectListener {

    /**
     * Never set to Loading or Success here, so an observer cannot tell a pending request from one
     * that succeeded.
     */
    private val couponLiveData = MutableLiveData<Resource<Any>>()

    /**
     * The message text is only logged as JSON; what gets published is always OTHER_ERROR.
     */
    override fun showMessage(message: String) {
        logMessage(Gson().toJson(message))
        couponLiveData.value = Resource.Failure(FailureType.OTHER_ERROR)
    }

    override fun showFailure(failureType: FailureType) {
        logMessage(Gson().toJson(failureType))
        couponLiveData.value = Resource.Failure(failureType)
    }


    fun getBackgroundUrl(): String {
        return remoteConfig.get(RemoteConfigKey.FIFTIETH_ANNIVERSARY_BACKGROUND.remoteName)
    }

    fun getLogoUrl(): String {
        return remoteConfig.get(RemoteConfigKey.FIFTIETH_ANNIVERSARY_LOGO.remoteName)
    }

    fun getCouponState(): LiveData<Resource<Any>> {
        return couponLiveData
    }

    /**
     * The result arrives later through onData, showMessage or showFailure, because this object is
     * passed as the callback.
     */
    fun applyCoupon(coupon: String) {
        menuCategoriesRepository.fetchCouponCategories(
            "ADC", coupon, callback = this
        )
    }

    /**
     * The response is ignored, and refresh runs even when it is null.
     */
    override fun onData(response: Any?) {
        fidelityRepository.refresh()
    }


}
