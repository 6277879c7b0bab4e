package com.vellarix.crfmobile.home.view

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The signed-in home's post-login step, through its injected HomePresenter. */
@RunWith(AndroidJUnit4::class)
class HomeActivityTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @Before
    fun storedSession() {
        backend.start()
        PreferenceStore.putEncrypted("login_token", "stored-token")
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "client-1")
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        PreferenceStore.clearLoginData(true)
    }

    @Test
    fun withNoPromotionTheHomeShowsItsTooltipWizardUntilClosed() {
        answer("GET/md-news-v1/news", "[]")
        answer("GET/md-news-v1/tooltips",
            """{"wizardImages": {"mdpi": "http://img.example/m.png", "hdpi": "http://img.example/h.png",
               "xxhdpi": "http://img.example/xx.png", "xxxhdpi": "http://img.example/xxx.png"}}""")

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val wizard = home.findViewById<View>(R.id.tooltipLayout)
        waitFor { wizard.visibility == View.VISIBLE }

        home.findViewById<View>(R.id.close_wizards).performClick()
        assertEquals(View.GONE, wizard.visibility)
    }

    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.takeIf { it != false }?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("The home gave nothing in 10 s")
    }
}
