package com.vellarix.crfmobile.drive.view

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.model.Addresses
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The drive flow's result step, injected by the component, shows what the previous step chose. */
@RunWith(AndroidJUnit4::class)
class DriveResultFragmentTest {

    private fun show(storeName: String, address: Addresses): DriveResultFragment {
        // Any injected activity of the app can host the step; the drive host joins with DriveFragment.
        val host = Robolectric.buildActivity(CouponListActivity::class.java).setup().get()
        val fragment = DriveResultFragment().apply { arguments = bundleOf("storeName" to storeName, "address" to address) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun text(fragment: DriveResultFragment, id: Int) =
        fragment.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun aChosenStoreWinsOverTheAddressAndTheAddressShowsOtherwise() {
        val address = Addresses(streetType = "Calle", streetName = "Mayor", streetNumber = "5", city = "Madrid", postalCode = "28013")
        assertEquals("Drive Alcobendas", text(show("Drive Alcobendas", address), R.id.text_title))

        val result = show("", address)
        assertEquals("Calle Mayor 5", text(result, R.id.text_title))
        assertEquals("28013", text(result, R.id.text_postal_code))
    }
}
