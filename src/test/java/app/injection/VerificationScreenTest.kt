package app.injection

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import auth.session.RegisterUseCase
import auth.session.SessionRefresher
import backend.BackendStandIn
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session5.FetchUserIdUseCase
import session5.GetProfileUseCase

/** The financial login's SMS code step (OtpFragment's screen): the code typed in its field is sent, and an accepted one goes on. */
@RunWith(AndroidJUnit4::class)
class VerificationScreenTest {

    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())
    private lateinit var controller: ActivityController<ComponentActivity>
    private var accepted = 0

    @After
    fun tearDown() {
        // The resend countdown runs while the screen is shown.
        controller.pause().stop().destroy()
        // Runs what the disposal left on the main looper (Compose's shared dispatcher), which the next test would lose.
        shadowOf(Looper.getMainLooper()).idle()
        BackendStandIn.stopServing()
    }

    @Test
    fun theTypedCodeIsSentAndAnAcceptedOneGoesOn() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                sent += body
                if (request.path?.endsWith("mic4sfc/scaAuthenticationOtpSfc") != true) return MockResponse().setResponseCode(404)
                return MockResponse().setBody("""{"response":{"status":"AUTHENTICATION_SUCCESS"}}""")
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val io = Dispatchers.IO
        val cards = app.card5.CardOnboardingRepository(component.sfcApiService(), component.sfcPreUnificationService())
        val viewModel = VerificationViewModel(
            GetProfileUseCase(component.accountRepository(), FetchUserIdUseCase(component.accountRepository(), io), io),
            SessionRefresher(cards, io), RegisterUseCase(cards, component.getSecureStorage(), io))
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            showOtpVerification("SMS_VALIDATION", "ID-1", "J-1", "T-1", viewModel, onOtpSuccess = { accepted++ }, onClickCancel = {})
        }
        settle { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }

        type("654321")
        settle { accepted == 1 }
        assertEquals(1, accepted)
        assertTrue(sent.last(), "\"transactionId\":\"T-1\"" in sent.last() && "\"jsessionSCA\":\"J-1\"" in sent.last())
    }

    private fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        val root = findRoot(controller.get().findViewById<ViewGroup>(android.R.id.content)) ?: return out
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun type(text: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

}
