/*
 * Drives the preference center fragment in Robolectric and checks that a group's consent, switched
 * on and confirmed, is shown again on a fresh fragment and reported by the SDK. startSdk runs
 * before each test: it builds a themed activity, writes the domain data into the files directory
 * and starts the SDK. open shows a new fragment, drains the main looper and lays out the list by
 * hand so its rows exist. It returns the root view and a map from group name to switch, and the
 * test calls it once before confirming and once after.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The CMP preference center: a group's consent switched on and confirmed is shown on again next time. */
@RunWith(RobolectricTestRunner::class)
class PreferenceCenterFragmentTest {

    /**
     * Set by startSdk before each test; open and the test use its fragment manager and files
     * directory.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun startSdk() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the activity, so views inflated later resolve
        // their Material attributes against it.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        activity = controller.setup().get()
        // The folder must exist before writeText; the file name matches the domain id "pc-domain"
        // passed to startSDK.
        File(activity.filesDir, "otpublishers").mkdirs()
        File(activity.filesDir, "otpublishers/pc-domain.json").writeText(
            """{"pc":{"summaryTitle":"Your privacy","confirmMyChoiceButton":{"text":"Confirm"}},
               "groups":[{"groupId":"C0002","groupName":"Performance"},{"groupId":"C0004","groupName":"Targeting"}]}"""
        )
        // The failure callback throws, so a domain the SDK cannot load fails setup instead of
        // leaving an empty preference center.
        OTPublishersHeadlessSDK(activity).startSDK("cdn", "pc-domain", "es", null, object : OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) {}
            override fun onFailure(otErrorResponse: OTResponse) = throw AssertionError(otErrorResponse.toString())
        })
    }

    /** Opens the preference center and gives its group rows: name -> switch. */
    private fun open(): Pair<View, Map<String, SwitchCompat>> {
        val fragment = PreferenceCenterFragment()
        fragment.show(activity.supportFragmentManager, "OT_PC")
        // Draining the main looper lets the dialog's show transaction commit, so requireView has a
        // view.
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates its rows only once it is measured and laid out: the width is
        // exactly 1080 px and the height at most 1920 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Only rows that were laid out are collected, so a group below the measured height would
        // be missing from the map.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows are keyed by their shown group name, so two groups with one name would keep only
        // the last switch.
        return view to rows.associate {
            it.findViewById<TextView>(R.id.ot_group_name).text.toString() to it.findViewById<SwitchCompat>(R.id.ot_group_consent_switch)
        }
    }

    @Test
    fun confirmedGroupConsentIsShownAgain() {
        val (view, groups) = open()
        assertEquals("Your privacy", view.findViewById<TextView>(R.id.main_text).text.toString())
        assertEquals(setOf("Performance", "Targeting"), groups.keys)
        // Targeting starts unchecked, so its checked state later comes from the stored choice, not
        // from a default.
        assertFalse(groups.getValue("Targeting").isChecked)
        groups.getValue("Targeting").performClick()
        // Confirming stores the choices, and idle runs any work that was posted before a new
        // fragment reads them.
        view.findViewById<View>(R.id.btn_confirm_choices).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // This is a new fragment instance, so the checked switch must come from stored consent,
        // not from the old views.
        val (_, again) = open()
        assertTrue(again.getValue("Targeting").isChecked)
        assertFalse(again.getValue("Performance").isChecked)
        // C0004 is Targeting's id in the domain data, and 1 is the status expected after its
        // switch was turned on and confirmed.
        assertEquals(1, OTPublishersHeadlessSDK(activity).getConsentStatusForGroupId("C0004"))
    }
}
