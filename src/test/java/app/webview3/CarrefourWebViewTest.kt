/*
 * Builds CheckoutWebViewActivity, calls handleErrorApp on its checkout_webview and expects the
 * next started activity to be ErrorScreenActivity with the CONTINGENCY_ERROR extra set to true.
 * That intent is then replayed into a built ErrorScreenActivity, whose layout must hold
 * button_pay_qr.
 */
package app.webview3

import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutWebViewActivity
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView
import com.vellarix.crfmobile.utils.error_screens.view.ErrorScreenActivity
import errors.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarrefourWebViewTest {

    /** A page's app error (the JavaScript bridge's handleErrorApp) opens the contingency screen. */
    @Test
    fun pageAppErrorOpensContingencyScreen() {
        val host = Robolectric.buildActivity(CheckoutWebViewActivity::class.java).setup().get()
        val webView = host.findViewById<CarrefourWebView>(R.id.checkout_webview)
        // Precondition checked before the error: the view's presenter holds a non-empty game URL.
        assertTrue(webView.mCarrefourWebViewPresenter.getGamerGameUrl().isNotEmpty())

        webView.handleErrorApp()

        // Consumes an intent recorded as started; null when none was started, which fails at the
        // next line.
        val started = shadowOf(host.application).nextStartedActivity
        assertEquals(ErrorScreenActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra(ErrorType.CONTINGENCY_ERROR.toString(), false))
        val errorScreen = Robolectric.buildActivity(ErrorScreenActivity::class.java, started).setup().get()
        assertNotNull(errorScreen.findViewById(R.id.button_pay_qr))
    }
}
