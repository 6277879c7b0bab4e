/*
 * Loads a mall's Alsavik through the component's AlsavikRepository against BackendStandIn. There,
 * paths containing AlsavikHUB answer the queued bodies and every other path gets a token. load
 * waits by idling the main looper until onAlsavikLoaded fires; failures and messages are dropped,
 * so a failed load returns null. The single test checks the first request, then that a second load
 * sends nothing. Last, it checks that refresh empties getAlsavik and makes the next load ask
 * again.
 */
package app.repository3

import app.account.AlsavikCallback
import app.di.AppComponent
import app.di.BaseApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Alsavik
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import backend.BackendStandIn
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * The alsavik of a mall comes from the loyalty service (a POST of the client, card and mall), is
 * kept in the mall's cache row and read from it until a refresh marks the rows dirty.
 */
@RunWith(RobolectricTestRunner::class)
class AlsavikRepositoryTest {

    /**
     * One body is taken per loyalty request. A request beyond the queued bodies finds it empty,
     * and removeFirst throws inside the dispatcher.
     */
    private val alsavikAnswers = ArrayDeque<String>()
    /**
     * A blocking queue, so the test can wait for a request that the server thread records.
     */
    private val alsavikRequests = java.util.concurrent.LinkedBlockingQueue<RecordedRequest>()

    /** The loyalty path answers the queued bodies in turn; the token the client asks first is given. */
    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse =
            if (request.path!!.contains("AlsavikHUB")) {
                alsavikRequests.add(request)
                MockResponse().setBody(alsavikAnswers.removeFirst())
            } else MockResponse().setBody("""{"access_token":"tok-1"}""")
    }

    @Before
    fun setUp() {
        BackendStandIn.serve(dispatcher)
    }

    @After
    fun tearDown() {
        BackendStandIn.stopServing()
    }

    private fun load(repository: AlsavikRepository, mallId: String): Alsavik? {
        var loaded: Alsavik? = null
        repository.loadAlsavik(mallId, object : AlsavikCallback.AlsavikListener {
            override fun onAlsavikLoaded(alsavik: Alsavik) { loaded = alsavik }
            override fun showFailure(failureType: FailureType) = Unit
            override fun showMessage(message: String) = Unit
        })
        // Up to 50 rounds with 100 ms sleeps, about 5 seconds.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (loaded != null) break
            Thread.sleep(100)
        }
        return loaded
    }

    @Test
    fun serviceAnswerIsCachedPerMallUntilRefreshed() {
        alsavikAnswers.add("""{"clubCard":"C-1","grayPeriodDate":"2025-01-31"}""")
        alsavikAnswers.add("""{"clubCard":"C-2"}""")
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val repository = component.alsavikRepository()

        assertEquals("C-1", load(repository, "m-7")?.clubCard)
        // Waits up to 5 seconds for the first loyalty request and takes it off the queue.
        val request = alsavikRequests.poll(5, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/md-customerLoyalty-v1/AlsavikHUB/alsavikData?service=CHECKZUM", request.path)
        // Only mallId is read from the posted JSON body.
        assertEquals("m-7", com.google.gson.JsonParser.parseString(request.body.readUtf8()).asJsonObject["mallId"].asString)

        assertEquals("C-1", load(repository, "m-7")?.clubCard)
        // The second load is expected to come from the mall's cache row, since no new request
        // reached the queue.
        assertEquals(0, alsavikRequests.size)

        // After refresh, getAlsavik returns null, and the next load asks again and gets the second
        // queued body.
        repository.refresh()
        assertEquals(null, repository.getAlsavik())
        assertEquals("C-2", load(repository, "m-7")?.clubCard)
        // One request, not two, because the first was already polled off the queue.
        assertEquals(1, alsavikRequests.size)
    }
}
