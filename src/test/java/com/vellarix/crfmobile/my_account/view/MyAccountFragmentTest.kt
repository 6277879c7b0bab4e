package com.vellarix.crfmobile.my_account.view

import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.ClientCallback
import app.di.AppComponent
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.client.Client
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** My account, as the account destination (CUENTA) opens it in the home: the signed-in customer's own data. */
@RunWith(AndroidJUnit4::class)
class MyAccountFragmentTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @After
    fun stopBackend() {
        backend.shutdown()
        PreferenceStore.clearLoginData(true)
        (app.generatedComponent() as AppComponent).myAccountManager().clearAll()
    }

    @Test
    fun theAccountPageGreetsTheCustomerOfTheBackendWithTheirEmail() {
        answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"p1","marketingId":"m1","creditCardList":[],"giftCardList":[],
              "fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}""")
        backend.start()
        val component = app.generatedComponent() as AppComponent
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")
        component.myAccountManager().getClient(object : ClientCallback.ClientListener {
            override fun onFailure(failureType: FailureType?) {}
            override fun onClient(client: Client?) {}
        })
        waitFor { component.customerRepository().customer }

        val intent = Intent(app, HomeActivity::class.java).putExtra("notification_position", 4)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val account = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? MyAccountFragment }
        waitFor { account.view }

        assertEquals("Hello,\nAna Ruiz", account.binding.tvUserName.text.toString())
        assertEquals("ana@example.com", account.binding.tvEmail.text.toString())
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
        throw AssertionError("Nothing came in 10 s")
    }
}
