package com.evverel.renmebex.features.toysletter

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evverel.core.domain.model.shoplist.ShopListProduct
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The toys letter, opened with the toys of a shopping list: the child's name, age and behaviour,
 * then the receiver, then the letter that lists the toys.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1600dp") // the form does not scroll: a tall screen shows it whole
class ToysLetterActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theFormAndTheReceiverLeadToTheLetterWithTheToys() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ToysLetterActivity::class.java)
            .putParcelableArrayListExtra("toys_list", arrayListOf(ShopListProduct(text = "Muñeca"), ShopListProduct(text = "Balón")))
        Robolectric.buildActivity(ToysLetterActivity::class.java, intent).setup()
        idle()

        compose.onNodeWithText("Your name").performTextInput("Lucía")
        compose.onNodeWithText("Age").performTextInput("7")
        compose.onNodeWithText("Very good").performClick()
        compose.onNodeWithText("Next", ignoreCase = true).performClick()
        idle()
        compose.onNodeWithText("Melchor").performClick()
        compose.onNodeWithText("Next", ignoreCase = true).performClick()
        idle()

        compose.onNodeWithText("Muñeca").assertExists()
        compose.onNodeWithText("Balón").assertExists()
        compose.onNodeWithText("Name Lucía").assertExists()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }
}
