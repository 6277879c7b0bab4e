/*
 * Builds RefuelStartPresenter through its factory and injector, attaches a recording Screen, and
 * calls startRefuel against BackendStandIn. The only route BackendStandIn answers is the
 * startRefueling path. Each test passes the error answer to return and compares the view calls
 * recorded, expecting exactly one. The method, path and body of every request are logged in sent.
 * The injector steps all run before attach, and attach runs before startRefuel.
 */
package app.refuel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.refuel.start.StartRefuelUseCase
import app.repository3.LastRefuelRepositoryFactory
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.StartRefuelingData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * Starting a refuel at the pump (the validation step of the refuel flow; RefuelActivityTest starts one
 * from the station's screen): a refusal's answer decides what the screen shows: card refused by the
 * bank (a 409 without a known failure), pump not available (the PUMP_ERROR failure).
 */
@RunWith(AndroidJUnit4::class)
class RefuelStartPresenterTest {

    /**
     * Synchronized because the dispatcher appends to it from the server's thread.
     */
    private val sent: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    /**
     * Records each outcome as one line, while the loading calls and isActive record nothing, so
     * calls holds only results. showFailure3 and showFailure write the same text, so either
     * failure path reads alike.
     */
    private class Screen : RefuelStartPresenter.RefuelStartView {
        val calls: MutableList<String> = Collections.synchronizedList(ArrayList())
        override fun showFailure3(failureType: FailureType) { calls += "failure $failureType" }
        override fun showRefuelStarted(refuelingData: StartRefuelingData) { calls += "started pump ${refuelingData.pump}" }
        override fun showPumpError(pumpError: Int) { calls += "pump error $pumpError" }
        override fun showBankValidationError(selectedCard: Card) { calls += "bank error ${selectedCard.pan}" }
        override fun isActive() = true
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showFailure(failureType: FailureType) { calls += "failure $failureType" }
    }

    private fun startRefuel(answer: MockResponse): Screen {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only the encoded path is matched, so a query string would not change the route.
                val path = request.requestUrl!!.encodedPath
                sent += "${request.method} $path ${request.body.readUtf8()}"
                return if (path == "/md-refuelling-v1/refueling/startRefueling") answer else MockResponse().setResponseCode(404)
            }
        })
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val presenter = RefuelStartPresenterFactory.newInstance()
        RefuelStartInjector.setUserSession(presenter, component.customerRepository())
        RefuelStartInjector.setRefuelFlow(presenter, LastRefuelRepositoryFactory.create())
        RefuelStartInjector.setStartRefuelUseCase(presenter, StartRefuelUseCase())
        RefuelStartInjector.initCallback(presenter)
        val screen = Screen()
        presenter.attach(screen)

        val card = Card().apply { pan = "4111********1111" }
        // Pump 4 is the number the pump-error test expects back, and the card's pan is what the
        // bank-error line shows.
        val data = StartRefuelingData().apply { pump = 4; cuantity = 2000 }
        presenter.startRefuel(data, card)
        // Polls up to 100 times with 100 ms sleeps, about 10 seconds, and stops at the first
        // recorded call. The tests then require that call to be the only one.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.calls.isNotEmpty()) break
            Thread.sleep(100)
        }
        return screen
    }

    @Test
    fun aConflictMeansTheBankRefusedTheCard() {
        // A 409 whose moreInfo names no known failure is expected to become a bank refusal naming
        // the card's pan.
        val answer = MockResponse().setResponseCode(409).setBody("""{"moreInfo":"E-409","message":""}""")
        assertEquals(listOf("bank error 4111********1111"), startRefuel(answer).calls)
    }

    @Test
    fun aPumpFailureShowsWhichPumpIsNotAvailable() {
        // A 503 with errorCode PUMP_ERROR is expected to report the pump from the request data;
        // the answer body holds no pump number.
        val answer = MockResponse().setResponseCode(503).setBody("""{"errorCode":"PUMP_ERROR","moreInfo":"Surtidor ocupado"}""")
        assertEquals(listOf("pump error 4"), startRefuel(answer).calls)
    }
}
