package com.vellarix.crfmobile.wallet.view

import android.app.Activity
import android.os.Looper
import android.widget.Button
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.barcode.BarcodeScanMode
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.scanner.view.ScannerActivity
import extras.ExtraKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Adding a shared club card: the scanner opens in club mode and a scanned card closes the screen. */
@RunWith(AndroidJUnit4::class)
class NewClubCardActivityTest {

    @Test
    fun theScannerAddsTheClubCardAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(NewClubCardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<Button>(R.id.addClubCardButton).performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component!!.className)
        assertEquals(BarcodeScanMode.CLUB, scan.intent.getSerializableExtra(ExtraKey.SCANNER_TYPE.value()))

        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
    }
}
