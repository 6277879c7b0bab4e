/*
 * Walks a first-run onboarding activity, launched with the intent AppLaunch provides, through its
 * paper-zero, location-permission and card-activation steps. It taps each step's skip or later
 * control and checks that the last tap starts HomeActivity. The local step() helper reads the one
 * fragment shown and then idles the main looper, so each tap lands on the fragment that followed
 * the previous one.
 */
package com.vellarix.crfmobile.onboarding.views

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.Finger

/** The legacy onboarding of a first run: its steps, in order, from the paper-zero step to the home. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class LegacyOnboardingTest {

    private val launch = AppLaunch()

    @After
    fun close() = launch.close()

    @Test
    fun laterOnEveryStepEndsOnTheHome() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, launch.launch()).setup().get()
        // single() fails if the fragment manager holds no fragment or more than one, so the walk
        // also fails when a step is added without the old one being removed.
        fun step() = onboarding.supportFragmentManager.fragments.single().also { shadowOf(Looper.getMainLooper()).idle() }
        fun tap(id: Int) {
            Finger.tap(step().requireView().findViewById<TextView>(id))
        }

        assertEquals(PaperZeroFragment::class.java, step().javaClass)
        tap(R.id.ko_button)

        val location = step() as LocationPermissionFragment
        assertEquals(onboarding.getString(R.string.onboarding_location_step_title), location.binding.title.text.toString())
        Finger.seen(location.binding.title, onboarding.getString(R.string.onboarding_location_step_title))
        tap(R.id.skip_step)

        val cards = step() as ActivateCardFragment
        val later = cards.requireView().findViewById<Button>(R.id.ko_button)
        assertEquals(onboarding.getString(R.string.pending_card_button_later), later.text.toString())
        tap(R.id.ko_button)

        // The card step's later button ends the flow: the onboarding activity must have started
        // HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
    }
}
