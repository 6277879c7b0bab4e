package com.vellarix.crfmobile.finder.view

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.repository3.MyAccountManager
import backend.BackendStandIn
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The finder's start through its injected FinderPresenter. */
@RunWith(AndroidJUnit4::class)
class FinderActivityTest {

    private val paths = CopyOnWriteArrayList<String>()

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    @Test
    fun withNoValidSessionTokenTheFinderAsksOneAndLoadsTheCart() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path.orEmpty()
                return MockResponse().setResponseCode(404)
            }
        })

        Robolectric.buildActivity(FinderActivity::class.java).setup()

        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (paths.any { it.substringBefore('?').endsWith("/cart") }) break
            Thread.sleep(100)
        }
        assert(paths.any { it.substringBefore('?').endsWith("/cart") }) { "no cart request: $paths" }
        // The sign-in service answered the JWT request (signed out: an error), so none is pending.
        assertFalse(MyAccountManager.isRefreshingToken())
    }
}
