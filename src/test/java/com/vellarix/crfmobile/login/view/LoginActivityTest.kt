package com.vellarix.crfmobile.login.view

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs2.PreferenceStore
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.google.android.gms.common.GoogleApiAvailability
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.onboarding.views.OnBoardingActivity
import java.time.Duration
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
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The login as a user meets it: a stored session the backend no longer renews takes the launch to
 * the login, where e-mail and password go to the sign-in service, on a phone with Play services.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class LoginActivityTest {

    private val launch = AppLaunch()
    // The sign-in stand-in keeps its accounts for the whole run: each test registers its own.
    private val EMAIL = "ana${System.nanoTime()}@example.com"

    @Before
    fun setUp() {
        // The account of client GR-1, as the backend creates it: its tokens name the client (data.GR).
        Gigya.getInstance().register(EMAIL, PASSWORD, mapOf("data" to mapOf("GR" to "GR-1")), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        Gigya.getInstance().logout()
        shadowOf(launch.app.packageManager).installPackage(PackageInfo().apply {
            packageName = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE }
        })
        // A normal permission of the manifest, which Android grants at install: the login asks for it otherwise.
        shadowOf(launch.app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
    }

    @After
    fun tearDown() {
        Gigya.getInstance().logout()
        launch.close()
    }

    @Test
    fun aWrongPasswordShowsTheLoginErrorThenTheRightOneRegistersTheDeviceAndOpensTheHome() {
        val form = openLogin()
        // The web view's close button is hidden with it.
        assertFalse(form.binding.imageCloseWebView.isShown)
        answerClient("""{"access": "EXISTING_DEVICE_ACCESS", "clientId": "GR-1", "showOnBoarding": false}""")
        signIn(form, "wrong-password")
        val error = waitFor { form.binding.errorSubtitle.text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(error.startsWith(launch.app.getString(R.string.login_error_text)))
        Finger.seen(form.binding.root, error)
        assertTrue(form.binding.errorMessage.isShown)
        assertFalse(Gigya.getInstance().isLoggedIn)

        signIn(form, PASSWORD)

        val next = waitFor { shadowOf(form.requireActivity()).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        val device = launch.backend.log.single { it.startsWith("POST /md-profileClientApp-v1/profileClient/device") }
        assertTrue(device.contains("GR-1"))
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(R.id.homeFragment, home.navHostFragment.navController.currentDestination?.id)
    }

    @Test
    fun aFirstAccessGoesOnToTheOnboarding() {
        val form = openLogin()
        answerClient("""{"access": "FIRST_USER_ACCESS", "clientId": "GR-1", "showOnBoarding": true}""")

        signIn(form, PASSWORD)

        val next = waitFor { shadowOf(form.requireActivity()).nextStartedActivity }
        assertEquals(OnBoardingActivity::class.java.name, next.component?.className)
        assertTrue(form.requireActivity().isFinishing)
    }

    /**
     * The backend exchanges the service's session for the app's token, whose payload names the
     * client; the client; the device registered, answered with [device].
     */
    private fun answerClient(device: String) {
        launch.answer("POST/md-oauth-v1/token/session", """{"access_token":"${token("GR-1")}"}""")
        launch.answer("GET/md-profileClientApp-v1/profileClient/client",
            """{"customer": {"profileId": "GR-1", "name": "Ana", "email": "$EMAIL", "surname": "Ruiz", "docType": "NIF",
                "docId": "00000000T", "phoneNumber": "600000000", "marketingId": "m1"}, "preferences": {}, "misDatos": {}, "canary": {}}""")
        launch.answer("POST/md-profileClientApp-v1/profileClient/device", device)
    }

    /** The launch with a stored session the backend refuses (a user who signed out keeps no auto-login). */
    private fun openLogin(): LoginPresenter {
        PreferenceStore.putEncrypted("login_token", "stored-token")
        PreferenceStore.setLogoutUser(true)
        val next = launch.launch()
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("TAG_NATIVE_LOGIN_FRAGMENT") as LoginPresenter
    }

    private fun token(clientId: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val part = { s: String -> encoder.encodeToString(s.toByteArray()) }
        return part("""{"alg":"none"}""") + "." + part("""{"data.GR":"$clientId"}""") + ".unsigned"
    }

    private fun signIn(form: LoginPresenter, password: String) {
        form.binding.email.setText(EMAIL)
        form.binding.password.setText(password)
        Finger.tap(form.binding.loginAction)
    }

    private companion object {
        const val PASSWORD = "right-pass-1"
    }
}
