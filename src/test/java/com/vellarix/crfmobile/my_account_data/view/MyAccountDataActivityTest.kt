package com.vellarix.crfmobile.my_account_data.view

import android.os.Looper
import android.util.Base64
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.ClientCallback
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.client.Client
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** My account data of a signed-in customer: what the backend's client holds, its edits and deleting the account. */
@RunWith(AndroidJUnit4::class)
class MyAccountDataActivityTest {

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
        fail("timed out waiting for $what")
    }

    /** The customer GR1 signed in, its client loaded from the backend as the app's start does. */
    private fun signedIn(): AppComponent {
        answer("GET", "md-profileClientApp-v1/profileClient/client", CLIENT)
        backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")
        component.myAccountManager().getClient(object : ClientCallback.ClientListener {
            override fun onFailure(failureType: FailureType?) {}
            override fun onClient(client: Client?) {}
        })
        waitFor("the client") { component.customerRepository().customer != null }
        return component
    }

    private fun start() = Robolectric.buildActivity(MyAccountDataActivity::class.java).setup().get()

    @Test
    fun personalDataShowsTheBackendsCustomer() {
        signedIn()
        val activity = start()
        activity.showPersonalInfo()
        waitFor("the personal data") { activity.findViewById<TextView>(R.id.name)?.text?.isNotEmpty() == true }

        assertEquals("Ana Ruiz", activity.findViewById<TextView>(R.id.name).text.toString())
        // Phone and document keep only their last three characters in sight.
        assertEquals("******000", activity.findViewById<TextView>(R.id.phone).text.toString())
        assertEquals("******78Z", activity.findViewById<TextView>(R.id.doc_number).text.toString())
        assertEquals("15 Mar 1990", activity.findViewById<TextView>(R.id.birthdate).text.toString())
    }

    @Test
    fun anEditedBillingHolderIsSavedWithTheWholeHolder() {
        val component = signedIn()
        answer("PUT", "md-profileClientApp-v1/profileClient/client/billingData", "{}")
        val activity = start()
        activity.openEditBillingAddress(component.customerRepository().customer!!.billingData[0])
        waitFor("the billing form") { activity.findViewById<EditText>(R.id.surname_textinput)?.text?.toString() == "Ruiz" }

        activity.findViewById<EditText>(R.id.surname_textinput).setText("Ruiz Gil")
        activity.findViewById<android.view.View>(R.id.save_changes).performClick()
        waitFor("the save") { backend.log.any { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/billingData") } }

        val sent = backend.log.first { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/billingData") }
        val body = com.google.gson.JsonParser.parseString(sent.substringAfter("body=")).asJsonObject
        assertEquals("GR1", body["clientId"].asString)
        val holder = body["billingData"].asJsonObject
        assertEquals("b1", holder["id"].asString)
        assertEquals("Ana", holder["firstName"].asString)
        assertEquals("Ruiz Gil", holder["lastName"].asString)
        assertEquals("0", holder["docType"].asString)
        assertEquals("12345678Z", holder["docCode"].asString)
    }

    @Test
    fun aNewAddressFilledInTheAddFormIsSavedForTheCustomer() {
        signedIn()
        answer("GET", "md-locationsAccount-v1/master/provinces", """[{"provinceCode":"08","provinceName":"Barcelona"},{"provinceCode":"28","provinceName":"Madrid"}]""")
        answer("PUT", "md-profileClientApp-v1/profileClient/client/address", "{}")
        val activity = start()
        activity.openAddressForm(null)
        waitFor("the provinces") { activity.supportFragmentManager.fragments.any { it is AddAddressFragment && it.isResumed } }
        val form = activity.supportFragmentManager.fragments.filterIsInstance<AddAddressFragment>().single()
        waitFor("the provinces") { form.binding.provinceSelector.adapter?.count == 3 }

        with(form.binding) {
            provinceSelector.setSelection(2)
            cpTextinput.setText("28013")
            placeTextinput.setText("Madrid")
            addressTextinput.setText("Calle Mayor")
            numberTextinput.setText("5")
            contactPhoneTextinput.setText("600000000")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(addAddressButton.isEnabled)
            addAddressButton.performClick()
        }
        waitFor("the save") { backend.log.any { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/address") } }

        val sent = backend.log.first { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/address") }
        val body = com.google.gson.JsonParser.parseString(sent.substringAfter("body=")).asJsonObject
        val address = body["address"].asJsonObject
        assertEquals("Calle Mayor", address["streetName"].asString)
        assertEquals("5", address["streetNumber"].asString)
        assertEquals("28013", address["postalCode"].asString)
        assertEquals("Madrid", address["province"].asString)
        assertEquals("600000000", address["contactPhone"].asString)
    }

    private fun confirmDeletion(activity: MyAccountDataActivity) {
        activity.findViewById<android.view.View>(R.id.delete_user).performClick()
        waitFor("the confirmation sheet") { activity.supportFragmentManager.findFragmentByTag("openDeleteAccountFragment")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("openDeleteAccountFragment") as DeleteAccountBottomSheet
        sheet.binding.acceptButton.performClick()
        waitFor("the delete request") { backend.log.any { it.startsWith("DELETE ") } }
    }

    @Test
    fun aConfirmedDeletionDeletesTheAccountAndOpensTheDeletedScreen() {
        signedIn()
        answer("DELETE", "md-profileClientApp-v1/profileClient/client", "{}")
        val activity = start()
        confirmDeletion(activity)
        waitFor("the deleted screen") { activity.isFinishing }

        assertEquals("DELETE /md-profileClientApp-v1/profileClient/client?clientId=GR1 -> 200",
            backend.log.first { it.startsWith("DELETE ") })
        assertEquals(DeletedAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedDeletionKeepsTheAccountScreen() {
        signedIn()
        val activity = start()
        confirmDeletion(activity)
        for (i in 0 until 10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }

        assertTrue(backend.log.first { it.startsWith("DELETE ") }.endsWith("-> 404"))
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    companion object {
        val CLIENT = """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"0","docId":"12345678Z","phoneNumber":"600000000",
              "birthDate":"15/03/1990","email":"ana@example.com","profileId":"p1","marketingId":"m1",
              "addresses":[],
              "billingData":[{"id":"b1","docType":"0","docCode":"12345678Z","firstName":"Ana","lastName":"Ruiz","defaultData":true}],
              "creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}"""
    }
}
