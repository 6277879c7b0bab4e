package app.consent6

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.consent.ui2.MemberCheckResult
import app.theme.ProvideAppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The registration form's info sheets: a known account goes to the login or the recovery, an offline member to the club data check. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class RegistrationSheetsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: ActivityController<ComponentActivity>
    private val actions = mutableListOf<AuthStep>()

    @After
    fun close() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(sheet: @Composable () -> Unit) {
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { ProvideAppTheme { sheet() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aKnownAccountLogsInOrRecoversWithoutPrefillingAnAddress() {
        show { IdentifySheet(dni = "12345678Z", email = "an***@example.com", onAction = { actions += it }) }
        compose.onNodeWithText("an***@example.com").assertExists()

        compose.onNodeWithText("Log in", ignoreCase = true).performClick()
        compose.onNodeWithText("Recover password", ignoreCase = true).performClick()

        // An address (masked or not) is not handed to the recovery.
        assertEquals(listOf(AuthStep.Login, AuthStep.RecoverPassword("")), actions)
    }

    @Test
    fun anOfflineMemberGoesOnToTheClubDataCheck() {
        val found = MemberCheckResult.Email("T1", "an***@example.com")
        show { OfflineCustomerSheet(dni = "12345678Z", memberResultState = found, onAction = { actions += it }) }
        compose.onNodeWithText("12345678Z", substring = true).assertExists()

        compose.onNodeWithText("Verify club data", ignoreCase = true).performClick()

        assertEquals(listOf(AuthStep.VerifyClubData(found)), actions)
    }
}
