/*
 * Checks that a purpose option consented through the preference center's adapter shows as checked
 * in a later list. Before each test, a domain JSON with one purpose of two checkbox options is
 * written to the files directory, and the SDK is started on it. showOptions loads that purpose and
 * lays out a RecyclerView with the adapter. It returns the checkbox of each row, which the test
 * clicks, saves, and checks again through new SDK instances.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.cmp.CmpDataLoader
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The preference center's purpose options: a consent saved from a checkbox shows again when the list is shown anew. */
@RunWith(RobolectricTestRunner::class)
class UcPurposesOptionsAdapterTest {

    private lateinit var activity: Activity

    @Before
    fun startSdk() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        File(activity.filesDir, "otpublishers").mkdirs()
        // The file name matches the domain id passed to startSDK, and the files are written before
        // the SDK starts.
        File(activity.filesDir, "otpublishers/test-domain.json").writeText(
            """{"uc":{"title":"Preferences","purposes":[{"id":"p1","groupId":"C0004","name":"Marketing",
               "selectionType":"CHECKBOXES","options":[{"id":"o1","text":"Email"},{"id":"o2","text":"SMS"}]}]}}"""
        )
        var started = false
        OTPublishersHeadlessSDK(activity).startSDK("cdn", "test-domain", "es", null, object : OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) { started = true }
            override fun onFailure(otErrorResponse: OTResponse) {}
        })
        // The callback has already run by the time startSDK returns, so a plain flag is enough to
        // assert on.
        assertTrue(started)
    }

    private fun showOptions(sdk: OTPublishersHeadlessSDK): List<CheckBox> {
        // Re-reads the purposes on each call, so a second list is built from what was stored at
        // that point.
        val purpose = CmpDataLoader.loadUcProperties(activity)!!.purposes[0]
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = UcPurposesOptionsAdapter(purpose.options, purpose.selectionType, sdk.ucpHandler, true)
        activity.setContentView(list)
        // A RecyclerView creates its rows only during a measure and layout pass. The exact
        // 1080x1920 size lets both option rows be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // One checkbox per laid-out child, in adapter order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(com.lansano.otpublishers.headless.R.id.optionCheckbox)!! }
    }

    @Test
    fun savedPurposeConsentIsShownAgain() {
        val sdk = OTPublishersHeadlessSDK(activity)
        val first = showOptions(sdk)
        assertEquals(listOf("Email", "SMS"), first.map { it.text.toString() })
        assertFalse(first[0].isChecked)
        first[0].performClick()
        // Saving with this confirm label persists the clicked option. Without it, a new SDK
        // instance would not see the change.
        sdk.saveConsent("UC Preference Center - Confirm")

        // A fresh SDK instance and a fresh list, so the checked state can only come from what was
        // saved.
        val again = showOptions(OTPublishersHeadlessSDK(activity))
        assertTrue(again[0].isChecked)
        assertFalse(again[1].isChecked)
        // The group id comes from the purpose's groupId in the written JSON.
        assertEquals(1, OTPublishersHeadlessSDK(activity).getConsentStatusForGroupId("C0004"))
    }
}
