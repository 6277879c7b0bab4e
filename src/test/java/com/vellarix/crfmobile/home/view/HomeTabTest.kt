package com.vellarix.crfmobile.home.view

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.balance.SelnoraStatus
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.model.malls.Mall
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Home tab: its content comes from the home's view model (the store page from the backend's
 * answers), and its entries open screens through the app's navigator.
 */
@RunWith(AndroidJUnit4::class)
class HomeTabTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @Before
    fun storedSession() {
        backend.start()
        PreferenceStore.putEncrypted("login_token", "stored-token")
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "client-1")
        answer("GET/md-news-v1/news", "[]")
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        PreferenceStore.clearLoginData(true)
    }

    @Test
    fun withNoStoreTheHomeTabDrawsTheStoreSearchAndHoldsTheClubBalanceTheBackendGives() {
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"p1","marketingId":"m1","creditCardList":[],"giftCardList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData",
            """{"balance":{"balanceInCents":1250,"returnCode":"00"}}""")

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // No location arrives: after its 10 seconds the home shows the club data of no store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val savings = waitFor { home.homeViewModel.state.content.savings?.takeIf { it.amount.isNotEmpty() } }

        assertEquals(SelnoraStatus.Accumulated, savings.cardType)
        // The Home tab draws its store page: with no store, the store search.
        val texts = texts(home.findViewById<View>(R.id.home_compose_content))
        assertTrue(texts.toString(), texts.contains("Store") && texts.contains("Store search action"))
    }

    @Test
    fun aStoreChosenInTheStoreSearchReplacesTheStoreSearchWithThatStoresPage() {
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        component.zensaTecRepository().selectUserMall(Mall(mallId = "M1", name = "Plaza Norte"))
        // The store choice reaches the home after its debounce on the main thread's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val location = waitFor { home.homeViewModel.state.content.storeLocation }

        assertEquals("Plaza Norte", location.storeName)
        // Compose lays out the page's new list items when the view draws, which Robolectric does not do.
        val content = home.findViewById<View>(R.id.home_compose_content)
        findRoot(content)!!.measureAndLayoutForTest()
        val texts = texts(content)
        assertTrue(texts.toString(), texts.contains("Plaza Norte") && texts.contains("Store information") && !texts.contains("Store search action"))
    }

    /** The texts the compose view draws, from its semantics. */
    private fun texts(view: View): List<String> = findRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode.texts()

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.takeIf { it != false }?.let { return it }
            Thread.sleep(100)
        }
        println(backend.log)
        throw AssertionError("The home gave nothing in 10 s")
    }
}
