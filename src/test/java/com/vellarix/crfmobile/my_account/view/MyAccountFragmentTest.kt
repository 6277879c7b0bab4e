/*
 * Drives the account screen inside the launched app. One test taps the customer-service shortcut
 * and reads the intent it starts. The other serves a client profile and stores a session token,
 * finds the home header's profile button in the Compose semantics tree, and waits for the account
 * fragment. The shared AppLaunch is closed after each test.
 */
package com.vellarix.crfmobile.my_account.view

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivityTest
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivityTest.Companion.openAccount
import com.vellarix.crfmobile.custom.webview.WebViewGenericActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/** My account, as the account destination (CUENTA) opens it in the launcher's home: its shortcuts. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class MyAccountFragmentTest {

    private val launch = AppLaunch()

    @After
    fun close() = launch.close()

    @Test
    fun theCustomerServiceShortcutOpensTheContactPage() {
        val account = openAccount(launch)
        // The app's version, as the manifest gives it.
        assertEquals("Version 6.0.0", account.binding.versionName.text.toString())
        Finger.seen(account.binding.versionName, "Version 6.0.0")
        // No purchases are served: the month's purchases say so.
        assertEquals("No purchases this month", account.binding.textNoPurchasesMonth.text.toString())
        Finger.seen(account.binding.textNoPurchasesMonth, "No purchases this month")
        Finger.tap(account.binding.shortcutClientAttention.button)

        // Robolectric records the started intent instead of opening the screen, so the test checks
        // its target class and the page passed in the "urlToLoad" extra.
        val started = shadowOf(account.requireActivity()).nextStartedActivity
        assertEquals(WebViewGenericActivity::class.java.name, started.component!!.className)
        assertEquals("https://www.carrefour.es/servicios/contacta-con-nosotros.e", started.getStringExtra("urlToLoad"))
    }

    @Test
    fun theHomeHeadersProfileIconOpensMyAccount() {
        launch.signedIn()
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", MyAccountDataActivityTest.CLIENT)
        // A three-part token whose middle part is URL-safe Base64 JSON carrying the client id,
        // stored before home is built.
        val payload = android.util.Base64.encodeToString("""{"data.GR":"client-1","exp":4102444800}""".toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        launch.component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        val home = launch.home()
        // Collects the root semantics node of every Compose view under the given view, descending
        // through each view group; other views add nothing.
        fun roots(v: android.view.View): List<SemanticsNode> = when (v) {
            is androidx.compose.ui.platform.ViewRootForTest -> listOf(v.semanticsOwner.unmergedRootSemanticsNode)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // The icon button: a clickable node holding the profile icon's description.
        val profile = waitFor { roots(home.window.decorView).flatMap { it.all() }.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.all().any { "My account" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } } }
        Finger.onScreen(profile, home.window.decorView)
        // The click action is invoked directly rather than through a touch.
        profile.config[SemanticsActions.OnClick].action!!.invoke()

        // Passes once the nav host holds a MyAccountFragment whose view has been created.
        waitFor { home.navHostFragment.childFragmentManager.fragments.filterIsInstance<MyAccountFragment>().firstOrNull()?.view }
    }
}
