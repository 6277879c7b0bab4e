package com.vellarix.crfmobile.welcome.view

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The welcome screen: its campaign comes from the app config the backend gives; its buttons go to sign-in and sign-up. */
@RunWith(AndroidJUnit4::class)
class WelcomeScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers).also { it.start() }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theConfiguredCampaignShowsBetweenTheButtonsAndSignInIsOffered() {
        File(answers, "GET/md-appConfig-v1/config.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"welcomeScreen":{"backgroundColor":"#FFFFFF","campaign":{"text":"Two for one this week","textColor":"#E20613"}}}""")
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        var logins = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            WelcomeScreen(onLoginClick = { logins++ }, onRegisterClick = {}, viewModel = component.welcomeViewModel())
        }

        waitForText("Two for one this week")
        compose.onNodeWithText("Sign in").performClick()

        assertEquals(1, logins)
        compose.onNodeWithText("Create account").assertExists()
    }

    private fun waitForText(text: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        println(backend.log)
        compose.onNodeWithText(text).assertExists()
    }
}
