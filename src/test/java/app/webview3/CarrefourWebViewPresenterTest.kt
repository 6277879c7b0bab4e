/*
 * Runs the presenter under Robolectric with an in-memory store holding the token tok1. The first
 * load appends the analytics params after an ampersand, because the URL already has a query, and
 * setEcommerceCookies then puts the token's cookie on that host but not on another. With the
 * cookie jar emptied, a load with the flags (true, false, false) leaves no cookie on the same
 * host.
 */
package app.webview3

import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import app.prefs.InMemoryPreferenceStore
import app.webview2.WebViewListener
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session5.SessionTokenProvider

@RunWith(RobolectricTestRunner::class)
class CarrefourWebViewPresenterTest {

    @Test
    fun loadAddsAnalyticsParamsAndSessionCookieGoesOnlyToShopPagesOfSessionLoads() {
        val prefs = InMemoryPreferenceStore(ConcurrentHashMap())
        prefs.putString("SESSION_TOKEN", "tok1")
        val presenter = CarrefourWebViewPresenter(ApplicationProvider.getApplicationContext(), SessionTokenProvider(prefs))
        val loaded = mutableListOf<String>()
        // The listener is a reflective proxy: it records the first argument of each loadUrl2 call
        // and returns null for every method.
        presenter.setCallback(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewListener::class.java)) { _, m, args ->
            if (m.name == "loadUrl2") loaded += args[0] as String
            null
        } as WebViewListener)
        val cookies = CookieManager.getInstance()

        presenter.load("https://www.shop.example/cesta?a=1", "utm=app", false, false, true)
        assertEquals(listOf("https://www.shop.example/cesta?a=1&utm=app"), loaded)
        presenter.setEcommerceCookies("https://www.shop.example/cesta")
        assertTrue(cookies.getCookie("https://www.shop.example/cesta").orEmpty().contains("=tok1"))
        presenter.setEcommerceCookies("https://other.example/")
        assertNull(cookies.getCookie("https://other.example/"))

        // Empties the jar so that the second half starts with no cookies from the first.
        cookies.removeAllCookies(null)
        presenter.load("https://www.shop.example/legal", "", true, false, false)
        presenter.setEcommerceCookies("https://www.shop.example/legal")
        assertNull(cookies.getCookie("https://www.shop.example/legal"))
    }
}
