/*
 * Shows PurchaseScreen in a Robolectric activity, with a FinancingWebViewViewModel built on the
 * account repository. Before that, the settings of user U1 are fetched and a client profile answer
 * is written into the backend's directory. A loop finds the WebView in the composed view tree. The
 * test then checks the URL it loaded and the extra headers carrying the holder's document, the
 * user id and the amount. Calling the page's "Android" JavaScript interface success method must
 * run onPurchaseClose.
 */
package app.financing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation3.DestinationRouteFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import session5.FetchUserIdUseCase
import session5.GetProfileUseCase
import session5.UserProfileFetcher

/** The financing purchase page: opened for the card with the holder's data in its headers; the page's success call closes it. */
@RunWith(AndroidJUnit4::class)
class PurchaseScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Temp directory the backend is created with; the test writes its answer here as
     * GET/<path>.json.
     */
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers).also { it.start() }
    /**
     * A getter, so each use reads the component of the current application.
     */
    private val component get() = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent

    @After
    fun tearDown() {
        backend.shutdown()
        // runBlocking makes the logout finish before the next test starts.
        runBlocking { component.accountRepository().logout() }
    }

    /**
     * Depth-first walk of the view tree that returns the first WebView found, or null.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun thePageOpensForTheCardWithTheHoldersDocumentAndItsSuccessClosesThePurchase() {
        File(answers, "GET/md-profileClientApp-v1/profileClient/client.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"customer": {"docId": "12345678Z", "name": "Ana"}}""")
        val accounts = component.accountRepository()
        // Fetching the settings of U1 is what the u_id header is later expected to carry.
        accounts.fetchUserSettings("U1")
        val userId = FetchUserIdUseCase(accounts, Dispatchers.IO)
        val viewModel = FinancingWebViewViewModel(userId, UserProfileFetcher(accounts, Dispatchers.IO),
            GetProfileUseCase(accounts, userId, Dispatchers.IO), DestinationRouteFactory())
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PurchaseScreen(url = "https://shop.example/financing", uSfc = "S1", purchaseId = "P7", purchaseDate = "2026-12-01",
                purchaseAmount = 12.5f, onPurchaseClose = { closed = true }, viewModel = viewModel)
        }

        var web: WebView? = null
        // Up to 100 rounds of draining the main looper and waiting for Compose to idle, until the
        // WebView exists; if it never appears, web!! below fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            web = webView(activity.window.decorView)
            if (web != null) break
            Thread.sleep(50)
        }
        val page = shadowOf(web!!)
        // uSfc goes on the URL as its card query parameter.
        assertEquals("https://shop.example/financing?card=S1", page.lastLoadedUrl)
        val headers = page.lastAdditionalHttpHeaders
        assertEquals("12345678Z", headers["p_docId"])
        assertEquals("U1", headers["u_id"])
        // The Float 12.5f is sent as its text form "12.5".
        assertEquals("12.5", headers["p_purchaseamount"])

        (page.getJavascriptInterface("Android") as FinancingJsInterface).onFinancingSuccess("", "")
        // The success call runs on the test thread and closed is checked right after, so the close
        // callback must have run by the time that call returns.
        assertTrue(closed)
    }
}
