package app.consent6

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.flags.ProfileViewModel
import app.registration.RegisterUserData
import app.registration.RegistrationFlow
import app.theme.ProvideAppTheme
import com.vellarix.crfmobile.home.view.HomeActivity
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import session5.FetchUserIdUseCase
import session5.GetProfileUseCase

/** The registration's last page: the welcome for the new club member, then the onboarding or, skipped, home. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class WelcomeContentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: ActivityController<ComponentActivity>

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(flow: RegistrationFlow) {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val io = Dispatchers.IO
        // Signed out, the profile does not load: the page shows what needs no profile.
        val viewModel = ProfileViewModel(GetProfileUseCase(component.accountRepository(),
            FetchUserIdUseCase(component.accountRepository(), io), io))
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ProvideAppTheme { WelcomeContent(flow, RegisterUserData("Ana", "Ruiz", "1234"), viewModel) }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewMemberIsWelcomedAndContinuesToTheOnboarding() {
        open(RegistrationFlow.FULL_REGISTRATION)
        compose.onNodeWithText("Welcome to the club").assertExists()
        compose.onNodeWithText("Your club card: pending").assertExists()

        compose.onNodeWithText("Continue").performClick()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertTrue(started.component!!.className.contains("OnBoarding", ignoreCase = true))
    }

    @Test
    fun aLinkedCardHasItsOwnWelcomeAndSkipGoesHome() {
        open(RegistrationFlow.SHORT_REGISTRATION)
        compose.onNodeWithText("Your card is linked").assertExists()
        compose.onNodeWithText("Your club card", substring = true).assertDoesNotExist()

        compose.onNodeWithText("Skip").performClick()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }
}
