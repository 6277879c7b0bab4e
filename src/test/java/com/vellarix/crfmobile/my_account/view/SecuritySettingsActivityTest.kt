package com.vellarix.crfmobile.my_account.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.ClientCallback
import app.di.AppComponent
import app.pin.PinAction
import backend.BackendStandIn
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.client.Client
import extras.ExtraKey
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The payment PIN settings: the password is checked, the new PIN is confirmed with the OTP code. */
@RunWith(AndroidJUnit4::class)
class SecuritySettingsActivityTest {

    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun signIn() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                sent += "${request.method} $path ${request.body.readUtf8()}"
                return when (path) {
                    "/md-profileClientApp-v1/profileClient/client" -> MockResponse().setBody("""
                        {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
                          "email":"ana@example.com","profileId":"p1","marketingId":"m1",
                          "creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]},
                         "preferences":{"securityInfoEntity":{"fingerPrintConfig":false}},"misDatos":{},"canary":{}}""")
                    "/md-oauth-v1/token/session" -> MockResponse().setBody("""{"access_token":"h.eyJkYXRhLkdSIjoiR1IxIn0.s"}""")
                    "/md-profileClientApp-v1/profileClient/otp" -> MockResponse().setBody("""{"transactionId":"TX-9"}""")
                    "/md-profileClientApp-v1/profileClient/client/profile" -> MockResponse().setBody("{}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val payload = Base64.encodeToString("""{"data.GR":"GR1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        var client: Client? = null
        component.myAccountManager().getClient(object : ClientCallback.ClientListener {
            override fun onClient(c: Client?) { client = c }
            override fun onFailure(failureType: FailureType?) {}
        })
        waitFor { client != null }
        // The customer's sign-in account, with the password the step asks for.
        Gigya.getInstance().register("ana@example.com", "secret1", HashMap(), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) {}
            override fun onError(error: GigyaError?) {}
        })
    }

    @Test
    fun aNewPinIsSavedAfterThePasswordAndTheOtpCode() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SecuritySettingsActivity::class.java)
            .putExtra(ExtraKey.COMING_FROM.value(), PinAction.SET_PASSWORD)
        val controller = Robolectric.buildActivity(SecuritySettingsActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.findViewById<EditText>(R.id.passwordContainer) != null }

        activity.findViewById<EditText>(R.id.passwordContainer).setText("secret1")
        activity.findViewById<Button>(R.id.continueButton).performClick()
        waitFor { activity.findViewById<EditText>(R.id.firstDigit) != null }
        listOf(R.id.firstDigit, R.id.secondDigit, R.id.thirdDigit, R.id.fourthDigit).forEachIndexed { i, id ->
            activity.findViewById<EditText>(id).setText("${i + 1}")
        }
        activity.findViewById<Button>(R.id.changeButton).performClick()

        waitFor { sent.any { it.startsWith("POST /md-profileClientApp-v1/profileClient/otp ") } }
        activity.findViewById<TextView>(R.id.otp_code).text = "123456"
        activity.findViewById<Button>(R.id.check_otp_button).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val update = sent.single { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/profile") }
        // The PIN leaves the phone only as its SHA-256 hash.
        assertTrue(update, "\"otp\":\"123456\"" in update && "03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4" in update)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
