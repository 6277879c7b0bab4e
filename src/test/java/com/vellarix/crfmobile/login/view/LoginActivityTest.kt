package com.vellarix.crfmobile.login.view

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The login screen as the launcher opens it: e-mail and password against the sign-in service. */
@RunWith(AndroidJUnit4::class)
class LoginActivityTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val folder = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(folder)
    // The sign-in stand-in keeps its accounts for the whole run: each test registers its own.
    private val EMAIL = "ana${System.nanoTime()}@example.com"

    @Before
    fun setUp() {
        backend.start()
        Gigya.getInstance().register(EMAIL, PASSWORD, emptyMap(), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        Gigya.getInstance().logout()
    }

    @After
    fun tearDown() {
        backend.shutdown()
        Gigya.getInstance().logout()
        PreferenceStore.clearLoginData(true)
    }

    @Test
    fun aWrongPasswordShowsTheLoginError() {
        val form = openLogin()
        signIn(form, "wrong-password")
        val error = waitFor { form.binding.errorSubtitle.text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(error.startsWith(app.getString(R.string.login_error_text)))
        assertTrue(form.binding.errorMessage.isShown)
        assertFalse(Gigya.getInstance().isLoggedIn)
    }

    @Test
    fun theRightPasswordOpensTheSessionAndLoadsTheClientOfItsToken() {
        // The backend exchanges the service's session for the app's token, whose payload names the client.
        answer("POST/md-oauth-v1/token/session.json", """{"access_token":"${token("GR-1")}"}""")
        val form = openLogin()
        signIn(form, PASSWORD)
        val exchange = waitFor { backend.log.firstOrNull { it.startsWith("POST /md-oauth-v1/token/session") } }
        assertTrue(Gigya.getInstance().isLoggedIn)
        assertTrue(exchange.contains(Gigya.getInstance().session.sessionToken))
        val client = waitFor { backend.log.firstOrNull { it.startsWith("GET /md-profileClientApp-v1/profileClient/client?") } }
        assertTrue(client.contains("clientId=GR-1"))
        assertEquals(1, backend.log.count { it.startsWith("POST /md-oauth-v1/token/session") })
    }

    private fun openLogin(): LoginPresenter {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // With no stored session the login opens at its e-mail and password step.
        return activity.supportFragmentManager.findFragmentByTag("TAG_NATIVE_LOGIN_FRAGMENT") as LoginPresenter
    }

    private fun answer(path: String, json: String) {
        File(folder, path).apply { parentFile.mkdirs() }.writeText(json)
    }

    private fun token(clientId: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val part = { s: String -> encoder.encodeToString(s.toByteArray()) }
        return part("""{"alg":"none"}""") + "." + part("""{"data.GR":"$clientId"}""") + ".unsigned"
    }

    private fun signIn(form: LoginPresenter, password: String) {
        form.binding.email.setText(EMAIL)
        form.binding.password.setText(password)
        form.binding.loginAction.performClick()
    }

    /** The sign-in answers on the main looper and the backend calls run on background threads. */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing in 10 s")
    }

    private companion object {
        const val PASSWORD = "right-pass-1"
    }
}
