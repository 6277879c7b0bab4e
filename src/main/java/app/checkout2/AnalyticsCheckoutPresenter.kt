/*
 * Fetches checkout analytics through the repository and forwards the outcome to the attached view.
 * requestAnalytics gives the repository a callback that wraps this presenter. The presenter then
 * receives onCheckout on success or showFailure on error. Both call requireView, so a view must be
 * attached when the result arrives. The subscriptions flag is read from remote config on each call
 * and is separate from the request.
 */
package app.checkout2

import app.network3.AnalyticsCheckoutCallback
import app.base.BaseView
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.AnalyticsCheckoutResponse
import app.coupon2.logMessage
import app.ecommerce3.CheckoutRepository
import presenter.BasePresenter2 as ViewPresenter
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey

class AnalyticsCheckoutPresenter(
        private val creditCartPaymentCalls: CheckoutRepository,
        private val remoteConfig: RemoteConfig
) : ViewPresenter<AnalyticsCheckoutPresenter.AnalyticsCheckoutView>(),
    AnalyticsCheckoutCallback.AnalyticsCheckoutListener {
    fun requestAnalytics() {
        creditCartPaymentCalls.fetchAnalyticsCheckout(AnalyticsCheckoutCallback(this))
    }

    override fun showFailure(failureType: FailureType) {
        logMessage("showGenericError")
        requireView().onGenericError()
    }

    fun isSubscriptionsCheckoutEnabled(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.SUBSCRIPTIONS_CHECKOUT.remoteName)
    }

    override fun onCheckout(response: AnalyticsCheckoutResponse) {
        // The whole response is serialised to JSON only for this log line, not for the view.
        logMessage("onGetAnalyticsSuccess" + Gson().toJson(response))
        requireView().onAnalyticsSuccess(response)
    }

     interface AnalyticsCheckoutView : BaseView {
        fun onAnalyticsSuccess(data: AnalyticsCheckoutResponse)
        fun onGenericError()
    }

 }
