package app.flags

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.consent.ui2.MemberCheckResult
import app.consent.ui2.MemberRegistrationAction
import app.consent.ui2.MemberStateEvent
import app.di.AppComponent
import app.di.BaseApplication
import backend.BackendStandIn
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import register.repository.RegisterRepositoryImpl
import registration.RegisterServiceImpl

/** Registration's first step: the document is looked up; a known client with only a phone is sent a code to it. */
@RunWith(AndroidJUnit4::class)
class RegistrationViewModelTest {

    /**
     * The mock server thread appends to bodies and the collector appends to events; both lists are
     * read only after settle returns.
     */
    private val bodies = mutableListOf<String>()
    private val events = mutableListOf<MemberStateEvent>()

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /**
     * answer maps a step name to the JSON body to return; any other path gets a 404 without being
     * recorded.
     */
    private fun viewModel(answer: (step: String) -> String): RegistrationViewModel {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/md-profileClientApp-v1/anonymous/login20/process") return MockResponse().setResponseCode(404)
                val body = request.body.readUtf8()
                bodies += body
                return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(answer(JsonParser.parseString(body).asJsonObject["step"].asString))
            }
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val viewModel = RegistrationViewModel(RegisterServiceImpl(RegisterRepositoryImpl(component.registerApiService()), Dispatchers.IO))
        // The screen collects the view model's events as it runs.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { events += it } }
        return viewModel
    }

    /**
     * Up to 100 rounds of 50 ms give about 5 s. This version returns without failing when time
     * runs out, so the assertions that follow report the problem.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(50)
        }
    }

    @Test
    fun aKnownClientWithOnlyAPhoneIsSentACode() {
        // IDENTIFY answers T1 with clientStatus OFF and a masked phone; every other step, here the
        // code request, answers T2.
        val viewModel = viewModel { step ->
            when (step) {
                "IDENTIFY" -> """{"transactionId":"T1","migrationUserOutput":{"clientStatus":"OFF","maskedPhone":"*****321"}}"""
                else -> """{"transactionId":"T2"}"""
            }
        }
        viewModel.handleIntent(MemberRegistrationAction.DocumentNumberChanged("12345678Z"))
        viewModel.handleIntent(MemberRegistrationAction.ValidateDocument)
        // Waiting for both an event and isLoading false matters because the code request runs
        // after the lookup.
        settle { events.isNotEmpty() && !viewModel.state.isLoading }

        // The cast fails unless the result is the Phone case; it carries T2 from the code request
        // and the masked phone unchanged.
        val phone = viewModel.state.memberState as MemberCheckResult.Phone
        assertEquals("T2", phone.transactionId)
        assertEquals("*****321", phone.phone)
        assertEquals(listOf<MemberStateEvent>(MemberStateEvent.SendMemberState(phone)), events)
        val identify = JsonParser.parseString(bodies[0]).asJsonObject
        assertEquals("12345678Z", identify["documentNumber"].asString)
        // The lookup starts with an empty transactionId; T1 only exists once IDENTIFY has
        // answered.
        assertEquals("", identify["transactionId"].asString)
        // The code request goes on in the lookup's transaction, by SMS.
        val code = JsonParser.parseString(bodies[1]).asJsonObject
        assertEquals("SEND_OTP", code["step"].asString)
        assertEquals("T1", code["transactionId"].asString)
        assertTrue(code["sendSmsOtp"].asBoolean)
    }

    @Test
    fun aNewDocumentIsANewMemberAndAWrongOneIsNotLookedUp() {
        // Every step answers an empty migrationUserOutput, which the second half expects to mean a
        // new member.
        val viewModel = viewModel { """{"transactionId":"T1","migrationUserOutput":{}}""" }
        viewModel.handleIntent(MemberRegistrationAction.DocumentNumberChanged("12345678A"))
        viewModel.handleIntent(MemberRegistrationAction.ValidateDocument)
        // The rejected number still emits an event, with a null member state, and sends no
        // request.
        settle { events.isNotEmpty() }
        assertEquals(listOf<MemberStateEvent>(MemberStateEvent.SendMemberState(null)), events)
        assertTrue(bodies.isEmpty())

        viewModel.handleIntent(MemberRegistrationAction.DocumentNumberChanged("12345678Z"))
        viewModel.handleIntent(MemberRegistrationAction.ValidateDocument)
        // The second validation adds a second event; bodies grows to exactly one, the IDENTIFY for
        // the valid number.
        settle { events.size == 2 && !viewModel.state.isLoading }
        assertEquals(MemberCheckResult.NewMember, viewModel.state.memberState)
        assertEquals(1, bodies.size)
    }
}
