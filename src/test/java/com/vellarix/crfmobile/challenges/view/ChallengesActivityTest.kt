package com.vellarix.crfmobile.challenges.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.client.Customer
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The club's challenges: the campaign and its challenges come from the backend for the signed-in customer. */
@RunWith(AndroidJUnit4::class)
class ChallengesActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @Before
    fun answers() {
        File(dir, "GET/md-metadata-v1/metadataApp/pointsChart.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"id":"camp","numChallengesSelected":1,"numChallengesMaxSelected":3,"numChallengesCompleted":0,
               "startDate":"2026-03-01T00:00:00","finishDate":"2099-01-01T00:00:00","totalSaving":2.5,
               "brandList":[{"brandId":"a","brandName":"Milk","selectable":true,"numSections":1,"sectionList":[{"sectionNumber":1,"saving":5.0}]},
                            {"brandId":"b","brandName":"Bread","selected":true,"numSections":1,"sectionList":[{"sectionNumber":1,"saving":3.0}]}]}""")
        backend.start()
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun customer() = ((ApplicationProvider.getApplicationContext<BaseApplication>()).generatedComponent() as AppComponent)
        .customerRepository()

    private fun open(): ChallengesActivity {
        val activity = Robolectric.buildActivity(ChallengesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerChallenges)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter != null || backend.log.isNotEmpty()) break
            Thread.sleep(100)
        }
        return activity
    }

    /**
     * The campaign is asked for with the signed-in customer's profile (the list itself is checked by
     * ChallengeDetailPresenterTest).
     */
    @Test
    fun theSignedInCustomersCampaignIsAskedFor() {
        customer().customer = Customer().apply { profileId = "p1" }

        val activity = open()

        assertEquals("Challenges my challenges", activity.findViewById<TextView>(R.id.text_toolbar_title).text.toString())
        val request = backend.log.single { it.startsWith("GET /md-metadata-v1/metadataApp/pointsChart") }
        assertTrue(request, request.startsWith("GET /md-metadata-v1/metadataApp/pointsChart?service=CHALLENGES") && "profileId=p1" in request)
    }

    @Test
    fun withoutACustomerProfileNothingIsAsked() {
        customer().customer = null

        val activity = open()

        assertEquals(null, activity.findViewById<RecyclerView>(R.id.recyclerChallenges).adapter)
        assertTrue(backend.log.none { it.startsWith("GET /md-metadata-v1/metadataApp/pointsChart") })
    }
}
