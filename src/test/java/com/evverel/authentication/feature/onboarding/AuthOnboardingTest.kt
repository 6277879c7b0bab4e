/*
 * Drives OnBoardingActivity under Robolectric against a local BackendStandIn serving answers from
 * a temporary directory, and checks the paper-zero save and what the onboarding shows next. Each
 * test starts the backend, builds the activity, then clicks the step's buttons and polls until the
 * expected step, request or started activity appears. The main looper is idled by hand between
 * polls so that posted UI work and backend answers get processed. The save request's logged JSON
 * body shows which choice was sent.
 */
package com.evverel.authentication.feature.onboarding

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.evverel.authentication.feature.onboarding.paperzero.CardSettingsState
import com.evverel.authentication.feature.onboarding.paperzero.PaperZeroConfigurationFragment
import com.evverel.authentication.feature.onboarding.paperzero.PaperZeroConfigurationViewModel
import com.evverel.authentication.feature.onboarding.requestlocationpermission.RequestLocationPermissionFragment
import com.google.gson.JsonParser
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The authentication module's onboarding: the paper-zero choice saved through its view model, then the location step. */
@RunWith(AndroidJUnit4::class)
class AuthOnboardingTest {

    /**
     * Tests that want the save to succeed write its answer file under this directory before
     * starting the backend; the two refusal tests write none.
     */
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    /**
     * Start of the logged line for the paper-zero save; the body follows "body=" in the same
     * entry.
     */
    private val save = "PUT /md-profileClientApp-v1/profileClient/client/communications"

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Polls up to 100 times, 100 ms apart (about ten seconds), idling the main looper first each
     * round so queued UI work runs before the check; on timeout it fails with the backend's log to
     * show what was requested.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        fail("timed out waiting for $what; backend got ${backend.log}")
    }

    /**
     * The current onboarding step: the activity's primary navigation fragment, then the primary
     * one in that fragment's child manager; null while either is not yet set.
     */
    private fun OnBoardingActivity.step(): Fragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /**
     * Takes the first logged save and reads paperZero.value from its JSON body as a string; throws
     * if no save was logged.
     */
    private fun sentValue(): String = JsonParser.parseString(backend.log.first { it.startsWith(save) }.substringAfter("body="))
        .asJsonObject.getAsJsonObject("paperZero")["value"].asString

    @Test
    fun acceptedPaperZeroIsSavedThenTheLocationStepLeadsHome() {
        // The "{}" answer at the save's method and path lets the save succeed.
        File(dir, "PUT/md-profileClientApp-v1/profileClient/client/communications.json").apply { parentFile!!.mkdirs() }.writeText("{}")
        backend.start()
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        waitFor("the paper-zero step") { activity.step() is PaperZeroConfigurationFragment }

        // The primary button accepts paper-zero, so the saved value is expected to be "true".
        activity.findViewById<android.view.View>(R.id.auth_paper_zero_primary).performClick()
        waitFor("the location step") { activity.step() is RequestLocationPermissionFragment }
        assertEquals("true", sentValue())

        // Declined, the onboarding goes on to home.
        activity.findViewById<android.view.View>(R.id.auth_location_deny).performClick()
        // peek waits without taking the intent, so the next line can still read it.
        waitFor("home") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSaveAnsweredWhileTheAppIsAwayGoesOnToTheLocationStepOnItsReturn() {
        File(dir, "PUT/md-profileClientApp-v1/profileClient/client/communications.json").apply { parentFile!!.mkdirs() }.writeText("{}")
        backend.start()
        val controller = Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        val activity = controller.get()
        waitFor("the paper-zero step") { activity.step() is PaperZeroConfigurationFragment }

        // The user accepts, then leaves the app before the save answers.
        activity.findViewById<android.view.View>(R.id.auth_paper_zero_primary).performClick()
        // Stopped right after the click, so the save's answer arrives while the activity is in the
        // background.
        controller.pause().stop()
        // Resolved from the step fragment's own store, this is the same view model instance the
        // fragment uses.
        val model = ViewModelProvider(activity.step()!!)[PaperZeroConfigurationViewModel::class.java]
        // Waits until the last state held in the flow's replay cache is ActivatingState, i.e. the
        // answer was handled while stopped.
        waitFor("the save's answer") { model.state.replayCache.lastOrNull() is CardSettingsState.ActivatingState }

        // Back in the app, the onboarding goes on.
        controller.start().resume()
        waitFor("the location step") { activity.step() is RequestLocationPermissionFragment }
        assertEquals("true", sentValue())
    }

    @Test
    fun aDeclineTheBackendRefusesKeepsThePaperZeroStep() {
        // No answer file is written here, so the save is refused.
        backend.start()
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        waitFor("the paper-zero step") { activity.step() is PaperZeroConfigurationFragment }

        activity.findViewById<android.view.View>(R.id.auth_paper_zero_secondary).performClick()
        waitFor("the save") { backend.log.any { it.startsWith(save) } }
        // Gives any late navigation ten rounds of about 50 ms to happen before checking that the
        // step did not change.
        for (i in 0 until 10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals("false", sentValue())
        assertTrue(activity.step() is PaperZeroConfigurationFragment)
    }

    @Test
    fun aSaveTheBackendRefusesHidesTheLoader() {
        backend.start()
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        waitFor("the paper-zero step") { activity.step() is PaperZeroConfigurationFragment }

        activity.findViewById<android.view.View>(R.id.auth_paper_zero_secondary).performClick()
        waitFor("the save") { backend.log.any { it.startsWith(save) } }
        // The step's root holds its page, then the loading spinner.
        val spinner = (activity.step()!!.requireView() as android.view.ViewGroup).getChildAt(1)
        // Without the answer file the save fails; the spinner, the step root's second child, must
        // end up GONE.
        waitFor("the loader hidden") { spinner.visibility == android.view.View.GONE }
    }
}
