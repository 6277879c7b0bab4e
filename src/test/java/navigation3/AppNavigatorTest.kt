/*
 * Runs the app component's navigator under Robolectric on a bare Activity and reads the Intent it
 * starts from the activity's shadow. One test checks target, extras and flags for the pets code.
 * The other stores encrypted customer data in secure storage first, then checks how URL
 * placeholders are filled.
 */
package navigation3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.customer.AdditionalDataE
import app.di.AppComponent
import app.navigation2.DestinationType
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.custom.webview.WebViewGenericActivity
import com.vellarix.crfmobile.petsclub.views.PetsClubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The navigator's destination codes: the pets code opens the pets club with the caller's extras and
 * flags; a URL with placeholders has them filled from the cached encrypted customer data.
 */
@RunWith(AndroidJUnit4::class)
class AppNavigatorTest {

    private val component =
        ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
    /**
     * An empty activity that has been set up, so startActivity calls land in its shadow where they
     * can be read back.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The navigator as HomeActivity gets it. */
    private fun navigator(): AppNavigator = component.appNavigator()

    /**
     * Robolectric's nextStartedActivity returns and removes the oldest started intent; each test
     * reads it once.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun thePetsCodeOpensThePetsClubWithTheCallersExtrasAndFlags() {
        navigator().navigateTo(DestinationType.MASCOTAS, activity, Bundle().apply { putString("from", "home") },
            Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val intent = started()
        assertEquals(PetsClubActivity::class.java.name, intent.component?.className)
        assertEquals("home", intent.getStringExtra("from"))
        // Checked by mask, so other bits set on the intent do not affect the result.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun aUrlWithPlaceholdersGetsTheCachedValuesAndLeavesTheEmptyOnes() {
        // Cached under "ENCRIPTED_URL" with myaE set and emailE empty.
        component.getSecureStorage().putValue("ENCRIPTED_URL", AdditionalDataE(myaE = "m-1", emailE = ""))
        val extras = Bundle().apply { putString("urlToLoad", "https://club/x?m={myaE}&e={emailE}") }

        navigator().navigateTo(DestinationType.URL_PARAMS, activity, extras, null)

        val intent = started()
        assertEquals(WebViewGenericActivity::class.java.name, intent.component?.className)
        // {myaE} becomes "m-1", while {emailE}, cached empty, is expected to stay as the literal
        // placeholder rather than become "".
        assertEquals("https://club/x?m=m-1&e={emailE}", intent.getStringExtra("urlToLoad"))
    }
}
