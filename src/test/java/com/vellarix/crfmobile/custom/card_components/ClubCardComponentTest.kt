/*
 * Checks that the club card passes on a tap only while it shows an action. A listener collects the
 * actions it receives, the test taps the card's content once without an action and once with the
 * label "Change", and it compares the collected list after each tap.
 */
package com.vellarix.crfmobile.custom.card_components

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import banner.BannerAction
import com.vellarix.crfmobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The club card of the payment screens: a tap is passed on only while the card shows an action. */
@RunWith(RobolectricTestRunner::class)
class ClubCardComponentTest {

    @Test
    fun aTapIsPassedOnOnlyWhileTheActionIsShown() {
        val context = ApplicationProvider.getApplicationContext<Application>().also { it.setTheme(R.style.AppTheme) }
        val card = ClubCardComponent(context, null)
        val actions = mutableListOf<BannerAction>()
        card.setListener(object : ClubCardComponent.ClubCardListener {
            override fun onActionRequested(action: BannerAction) {
                actions += action
            }
        })

        // With no action the action view is hidden, but it keeps its default label from resources.
        card.setAction(null)
        assertEquals(View.GONE, card.binding.clubCardComponentAction.visibility)
        assertEquals(context.getString(R.string.coupons_card_component_action), card.binding.clubCardComponentAction.text.toString())
        // A tap on the content while the action is hidden must send nothing to the listener.
        card.binding.content.performClick()
        assertEquals(emptyList<BannerAction>(), actions)

        // Setting a label shows it, and the next tap on the content sends CLUB_CARD_CHANGE.
        card.setAction("Change")
        assertEquals("Change", card.binding.clubCardComponentAction.text.toString())
        card.binding.content.performClick()
        assertEquals(listOf(BannerAction.CLUB_CARD_CHANGE), actions)
    }
}
