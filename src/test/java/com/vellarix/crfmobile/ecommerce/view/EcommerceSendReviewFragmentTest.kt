package com.vellarix.crfmobile.ecommerce.view

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The product review form: it sends once title, stars and score are given, and the backend's answer closes it. */
@RunWith(AndroidJUnit4::class)
class EcommerceSendReviewFragmentTest {

    private val reviews: MutableList<String> = Collections.synchronizedList(ArrayList())

    @After
    fun stop() = BackendStandIn.stopServing()

    @Test
    fun aCompletedReviewIsSentForTheProduct() {
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "POST" && request.requestUrl!!.encodedPath.endsWith("ecommerce/products/reviews")) {
                    reviews += request.body.readUtf8()
                    MockResponse().setBody("\"ok\"")
                } else MockResponse().setResponseCode(404)
        })
        var sentFor: String? = null
        val activity = Robolectric.buildActivity(EcommerceActivity::class.java).setup().get()
        val fragment = EcommerceSendReviewFragment.newInstance("P77", "Aceite de oliva", "", {}) { sentFor = it }
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        val view = fragment.requireView()
        val send = view.findViewById<Button>(R.id.btn_send)

        view.findViewById<EditText>(R.id.et_title).setText("Muy bueno")
        view.findViewById<RatingBar>(R.id.rb_rating).rating = 4f
        // Title and stars alone are not enough: a score option must be chosen too.
        assertFalse(send.isEnabled)
        view.findViewById<TextView>(R.id.tv_score_8).performClick()
        assertTrue(send.isEnabled)
        send.performClick()

        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sentFor != null) break
            Thread.sleep(100)
        }
        assertEquals("P77", sentFor)
        val body = reviews.single()
        assertTrue(body, body.contains("\"title\":\"Muy bueno\"") && body.contains("\"assessment\":4")
            && body.contains("\"nps_assessment\":8") && body.contains("\"product_id\":\"P77\""))
    }
}
