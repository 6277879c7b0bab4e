package com.vellarix.crfmobile.store.views

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.session.AppSession
import extras.ExtraKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The turn service as the store page opens it: with the chosen mall, which becomes the session's mall. */
@RunWith(AndroidJUnit4::class)
class TurnServiceActivityTest {

    @Test
    fun theChosenMallsTurnsAreShownUnderItsName() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TurnServiceActivity::class.java)
            .putExtra(ExtraKey.SELECTED_MALL_ID.value(), """{"mallId":"0042","name":"Hiper Norte"}""")

        val activity = Robolectric.buildActivity(TurnServiceActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("0042", AppSession.getInstance().getSelectedMall()?.mallId)
        val screen = activity.supportFragmentManager.findFragmentByTag(TurnServiceFragment.TAG) as TurnServiceFragment
        assertEquals("0042", screen.mallId)
        assertEquals("Hiper Norte", screen.title)
    }
}
