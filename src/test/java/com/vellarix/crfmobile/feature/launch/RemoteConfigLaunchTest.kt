/*
 * Launches the app through AppLaunch with served remote-config JSON and checks where the launch
 * ends. A signed-in, online run with the maintenance flag shows a dialog holding the maintenance
 * message. A run with the new-access flag and no sign-in yields DynamicOnboardingActivity as the
 * next screen.
 */
package com.vellarix.crfmobile.feature.launch

import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.feature.onboarding.ui.compose.DynamicOnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/** The launch's "fetch remote config" step: the served values decide where the launch goes. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class RemoteConfigLaunchTest {

    private val launch = AppLaunch()

    @After
    fun close() = launch.close()

    @Test
    fun aServedMaintenanceFlagShowsTheMaintenanceDialog() {
        launch.signedIn().remoteConfig("""{"MANTENIMIENTO_ACTIVO": true}""")
        launch.online()

        Robolectric.buildActivity(LaunchActivity::class.java).setup()

        // waitFor retries until the latest dialog exists and is showing, then returns it.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(launch.app.getString(R.string.launch_maintenance_message),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        Finger.seen(dialog.findViewById<TextView>(android.R.id.message), launch.app.getString(R.string.launch_maintenance_message))
    }

    @Test
    fun aServedNewAccessFlagOpensTheDynamicOnboardingOnAFirstRun() {
        // Unlike the maintenance test, no signedIn() or online() call is made.
        launch.remoteConfig("""{"DYNAMIC_NEWACCESS_ENABLED": true}""")

        // launch() returns the intent of the screen the launch goes to; its component names the
        // activity.
        assertEquals(DynamicOnboardingActivity::class.java.name, launch.launch().component?.className)
    }
}
