package com.vellarix.crfmobile.store_information.view

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.model.malls.Mall
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The store page opened for the home's selected store shows that store's address and phone. */
@RunWith(AndroidJUnit4::class)
class StoreInformationActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        compose.onNodeWithText(text, substring = true).assertExists()
    }

    @Test
    fun theSelectedStoreShowsItsAddressAndPhone() {
        val mall = Mall(mallId = "M1", name = "Hiper Norte", address = "Calle Mayor 1", postalCode = "28001",
            city = "Madrid", phone = "910000000")
        Robolectric.buildActivity(StoreInformationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), StoreInformationActivity::class.java)
                .putExtra("selectedMall", mall)).setup()

        waitForText("910000000")
        waitForText("Calle Mayor 1")
    }
}
