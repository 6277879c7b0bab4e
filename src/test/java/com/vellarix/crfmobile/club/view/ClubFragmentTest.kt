package com.vellarix.crfmobile.club.view

import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.selnora.view.SelnoraActivity
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Club tab opens the club dashboard, which shows the customer's cheque and balance from the
 * backend's club data; its "send Selnora" card opens the Selnora gift flow.
 */
@RunWith(AndroidJUnit4::class)
class ClubFragmentTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @Before
    fun storedSession() {
        backend.start()
        val storage = ((app as BaseApplication).generatedComponent() as AppComponent).getSecureStorage()
        storage.putString("ACCOUNT_REGISTRATION", "client-1")
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        storage.putString("SESSION_TOKEN", "h.$payload.s")
        answer("GET/md-news-v1/news", "[]")
        answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"p1","marketingId":"m1","creditCardList":[],"giftCardList":[],
              "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        PreferenceStore.clearLoginData(true)
    }

    @Test
    fun theClubTabShowsTheBackendsChequeAndBalanceAndItsSendCardOpensTheSelnoraFlow() {
        answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """
            {"checkTimeSlot":"AVAILABLE",
             "check":{"returnCode":"11","chequeNumber":"C1","amountInCents":1500,"endRedemption":"31/12/2026","sharedCheck":false},
             "balance":{"returnCode":"00","balanceInCents":1250,"balanceDate":"01/12/2026 10:00:00"}}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        home.openClub()
        val club = waitFor {
            home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment
        }
        // The home's own client request holds the favourite-store lookup under Robolectric: the
        // lookup is answered with no favourite store, as the repository does for a client without one.
        club.presenter.onMallSelected(null)
        waitFor { club.binding.textSavingCheckAvailableAmount.text.takeIf { it.isNotEmpty() } }

        assertTrue(club.binding.textSavingCheckAvailableAmount.text.toString(), club.binding.textSavingCheckAvailableAmount.text.startsWith("15"))
        assertTrue(club.binding.textNextSavingCheckAmount.text.toString(), club.binding.textNextSavingCheckAmount.text.startsWith("12"))

        club.binding.cardSendSelnora.performClick()

        val started: Intent = shadowOf(home).nextStartedActivity
        assertEquals(SelnoraActivity::class.java.name, started.component?.className)
    }

    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        println(backend.log)
        throw AssertionError("Nothing came in 10 s")
    }
}
