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
import java.nio.file.Files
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
    private val backend = BackendStandIn(Files.createTempDirectory("backend").toFile())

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
    fun aWrongPasswordShowsTheLoginErrorAndTheRightOneOpensTheSession() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // With no stored session the login opens at its e-mail and password step.
        val form = activity.supportFragmentManager.findFragmentByTag("TAG_NATIVE_LOGIN_FRAGMENT") as LoginPresenter

        signIn(form, "wrong-password")
        val error = waitFor { form.binding.errorSubtitle.text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(error.startsWith(app.getString(R.string.login_error_text)))
        assertTrue(form.binding.errorMessage.isShown)
        assertFalse(Gigya.getInstance().isLoggedIn)

        signIn(form, PASSWORD)
        // The service's session is exchanged for the app's token with the backend.
        val exchange = waitFor { backend.log.firstOrNull { it.startsWith("POST /md-oauth-v1/token/session") } }
        assertTrue(Gigya.getInstance().isLoggedIn)
        assertTrue(exchange.contains(Gigya.getInstance().session.sessionToken))
        assertEquals(1, backend.log.count { it.startsWith("POST /md-oauth-v1/token/session") })
    }

    private fun signIn(form: LoginPresenter, password: String) {
        form.binding.email.setText(EMAIL)
        form.binding.password.setText(password)
        form.binding.loginAction.performClick()
    }

    /** The sign-in answers on the main looper and the backend call runs on a background thread. */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing in 10 s")
    }

    private companion object {
        const val EMAIL = "ana@example.com"
        const val PASSWORD = "right-pass-1"
    }
}
