package com.vellarix.crfmobile.my_account_preferences.view

import android.os.Looper
import android.util.Base64
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.ClientCallback
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.client.Client
import consent.ConsentAdapter
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The consents of a customer with the new preferences: chosen from the categories, changed, saved and read back. */
@RunWith(AndroidJUnit4::class)
class MyPreferencesActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    private fun answer(method: String, path: String, body: String) =
        File(dir, "$method/$path.json").apply { parentFile!!.mkdirs() }.writeText(body)

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        fail("timed out waiting for $what; backend got ${backend.log}")
    }

    private fun preferences(thirdParties: Boolean) = """
        {"preferences":[
          {"name":"Intereses","icon":"","section":"Interés","listNewPreferenceData":[]},
          {"name":"Consentimientos","icon":"","section":"Consentimientos","listNewPreferenceData":[
            {"preferenceName":"comunicacionesTercerosyAdscritas","title":"Terceros","description":"d","value":$thirdParties}]}]}"""

    @Test
    fun aChangedConsentIsSavedAndShownAgain() {
        answer("GET", "md-profileClientApp-v1/profileClient/client",
            """{"customer":{"name":"Ana","surname":"Ruiz","docType":"0","docId":"12345678Z","phoneNumber":"600000000",
                "email":"ana@example.com","showNewPreferences":true,"creditCardList":[],"giftCardList":[],
                "fidelityCardList":[],"fidelityCardBindedList":[]},"preferences":{},"misDatos":{},"canary":{}}""")
        answer("GET", "md-profileClientApp-v1/anonymous/loadHome", """{"organizationScreenPolicies":{"showScreenPoliciesActive":true}}""")
        answer("GET", "md-profileClientApp-v1/anonymous/profileClient/client/getPreferences", preferences(false))
        answer("PUT", "md-profileClientApp-v1/profileClient/client/communications", "{}")
        backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val payload = Base64.encodeToString("""{"data.GR":"GR1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")
        component.myAccountManager().getClient(object : ClientCallback.ClientListener {
            override fun onFailure(failureType: FailureType?) {}
            override fun onClient(client: Client?) {}
        })
        waitFor("the client") { component.customerRepository().customer != null }

        val activity = Robolectric.buildActivity(MyPreferencesActivity::class.java).setup().get()
        fun list() = activity.findViewById<RecyclerView>(R.id.recyclerview_layout)
        waitFor("the categories") { list()?.adapter?.itemCount == 2 }
        list().measure(0, 0); list().layout(0, 0, 1000, 2000)
        list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.my_preferences_category_container).performClick()

        fun consents() = activity.findViewById<RecyclerView>(R.id.recycler_item_consent)
        waitFor("the consents") { consents()?.adapter is ConsentAdapter && consents().adapter!!.itemCount == 1 }
        consents().measure(0, 0); consents().layout(0, 0, 1000, 2000)
        val check = consents().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.checkBox)
        assertEquals(false, check.isChecked)
        check.performClick()
        // The customer's answer, as the backend keeps it from now on.
        answer("GET", "md-profileClientApp-v1/anonymous/profileClient/client/getPreferences", preferences(true))
        activity.findViewById<android.view.View>(R.id.button_consent_save).performClick()
        waitFor("the save") { backend.log.any { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/communications") } }

        val sent = backend.log.first { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/communications") }
        assertTrue(sent, sent.startsWith("PUT /md-profileClientApp-v1/profileClient/client/communications?clientId=GR1 "))
        val body = com.google.gson.JsonParser.parseString(sent.substringAfter("body=")).asJsonObject
        assertEquals("true", body.getAsJsonObject("preferencesData")["comunicacionesTercerosyAdscritas"].asString)
        // Saved, the consents are read again from the backend and shown as it now has them.
        waitFor("the consents read again") {
            backend.log.count { it.startsWith("GET /md-profileClientApp-v1/anonymous/profileClient/client/getPreferences") } == 2
        }
        waitFor("the consent shown again") {
            consents().measure(0, 0); consents().layout(0, 0, 1000, 2000)
            consents().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<CheckBox>(R.id.checkBox)?.isChecked == true
        }
    }
}
