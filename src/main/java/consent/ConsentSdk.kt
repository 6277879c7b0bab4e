package consent

import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.PreferenceCenterFragment

private const val PREFERENCE_CENTER_TAG = "OT_PC"

/**
 * Starts the consent SDK on the app's domain (as the launch does) and answers through
 * [onSuccess] once its data is loaded, or [onFailure] when the SDK could not start.
 */
fun FragmentActivity.startSdk(onSuccess: () -> Unit, onFailure: () -> Unit) {
    OTPublishersHeadlessSDK(this).startSDK(
        "cdn.cookielaw.org",
        "ONETRUST_DOMAIN_ID_PLACEHOLDER",
        "es",
        null,
        object : OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) = onSuccess()

            override fun onFailure(otErrorResponse: OTResponse) = onFailure()
        },
    )
}

/**
 * Opens the consent preference center over this activity (once: not again while it is shown)
 * and tracks the screen it was opened from.
 */
fun FragmentActivity.showPreferenceCenter(event: UserScreenEvent) {
    if (supportFragmentManager.findFragmentByTag(PREFERENCE_CENTER_TAG) != null) return
    AnalyticsTracker.trackUserScreenEvent(event)
    PreferenceCenterFragment().show(supportFragmentManager, PREFERENCE_CENTER_TAG)
}
