/*
 * Tests that the contingency error screen's QR button leads to a code drawn from the stored client
 * alone. A client is written to PreferenceStore before any activity is built. The error screen is
 * started with the CONTINGENCY_ERROR extra, and its button's click is caught as the next started
 * intent. That same intent then builds the QR screen, whose image, countdown and discount list are
 * checked. The @After hook clears the login data, so the stored client does not reach the next
 * test.
 */
package com.vellarix.crfmobile.carrefourpay

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs2.PreferenceStore
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.carrefourpay.view.QRContingencyErrorActivity
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.utils.error_screens.view.ErrorScreenActivity
import errors.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * In contingency (the backend down) the error page's "pay by QR" opens the contingency QR: the
 * stored customer's club card code, built on the device, with its discounts and countdown.
 */
@RunWith(AndroidJUnit4::class)
class QRContingencyErrorActivityTest {

    @After
    fun forgetTheClient() = PreferenceStore.clearLoginData(true)

    @Test
    fun theContingencyPageOpensTheClubCardQrWithItsCountdown() {
        val app: MainApplication = ApplicationProvider.getApplicationContext()
        // The client must be stored before either activity is built. Its default fidelity card has
        // type CLUB, which is what the club discount shown later comes from.
        PreferenceStore.setClient(Gson().fromJson("""
            {"customer":{"name":"Ana","profileId":"p1","fidelityCardDefault":{"number":"9400000000011","type":"CLUB"}},
             "preferences":{}}""", Client::class.java))

        // The extra's key is the enum constant's toString() and its value is true.
        val error = Robolectric.buildActivity(ErrorScreenActivity::class.java,
            Intent(app, ErrorScreenActivity::class.java).putExtra(ErrorType.CONTINGENCY_ERROR.toString(), true)).setup().get()
        error.findViewById<CTAComponent>(R.id.button_pay_qr).button.performClick()
        // nextStartedActivity only returns the intent the click asked for and creates nothing, so
        // the QR screen is built from it by hand below.
        val started = shadowOf(error).nextStartedActivity
        assertEquals(QRContingencyErrorActivity::class.java.name, started.component!!.className)

        val qr = Robolectric.buildActivity(QRContingencyErrorActivity::class.java, started).setup().get()
        assertNotNull(qr.binding.qrGeneratedQr.drawable)
        val countdown = qr.binding.qrCountdownTime.text.toString()
        // Accepts 10:00 or 09:50 to 09:59, leaving room for the countdown to tick a few seconds
        // between setup and this read.
        assertTrue(countdown, countdown.matches(Regex("10:00|09:5\\d")))
        val discounts = qr.binding.qrDiscountsGrid.adapter
        // Compares the adapter's items in order, so a missing, extra or reordered discount fails.
        assertEquals(listOf(app.getString(R.string.error_screen_coupons), app.getString(R.string.fast_payment_club_title)),
            (0 until discounts.count).map { discounts.getItem(it) })
    }
}
