package consent

import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/** Shows the consent banner over this activity when the SDK says it is due, and tracks that screen. */
fun FragmentActivity.showBannerAndTrackConsent() {
    val sdk = OTPublishersHeadlessSDK(this)
    if (sdk.shouldShowBanner()) {
        AnalyticsTracker.trackUserScreenEvent(UserScreenEvent.INITIATION)
        sdk.showBannerUI(this)
    }
}
