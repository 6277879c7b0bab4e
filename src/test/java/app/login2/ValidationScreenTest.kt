package app.login2

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.evverel.sfc.MainActivity
import com.evverel.sfc.navigation.DESTINATION_KEY
import com.evverel.sfc.navigation.Destination
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The financial section's validate-account route: confirming sends the push validation of the link step's transaction. */
@RunWith(AndroidJUnit4::class)
class ValidationScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val bodies = mutableListOf<String>()

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    private fun waitForText(text: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun confirmingWhileTheDeviceHasNotApprovedShowsTheError() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path?.endsWith("mic4sfc/scaAuthenticationCallbackResultSfc") != true) return MockResponse().setResponseCode(404)
                bodies += request.body.readUtf8()
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"response":{"status":"AUTHENTICATION_PENDING"}}""")
            }
        })
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra(DESTINATION_KEY, Destination.ValidateAccountScreen.route)
            .putExtra("VALIDATION_KEY", "VAL").putExtra("ID_KEY", "DEVICE-1")
            .putExtra("J_SESSION_SCA_KEY", "JS").putExtra("SFC_TRANSACTION_ID_KEY", "TX")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

        waitForText("Confirm")
        compose.onNodeWithText("Confirm").performClick()

        waitForText("Something went wrong. Try again")
        val sent = JsonParser.parseString(bodies.single()).asJsonObject
        assertEquals("DEVICE-1", sent["validate"].asJsonObject["VAL"].asJsonArray[0].asJsonObject["id"].asString)
        assertEquals("TX", sent["transactionId"].asString)
    }
}
