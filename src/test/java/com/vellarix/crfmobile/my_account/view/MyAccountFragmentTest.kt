package com.vellarix.crfmobile.my_account.view

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivityTest.Companion.openAccount
import com.vellarix.crfmobile.custom.webview.WebViewGenericActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch

/** My account, as the account destination (CUENTA) opens it in the launcher's home: its shortcuts. */
@RunWith(AndroidJUnit4::class)
class MyAccountFragmentTest {

    private val launch = AppLaunch()

    @After
    fun close() = launch.close()

    @Test
    fun theCustomerServiceShortcutOpensTheContactPage() {
        val account = openAccount(launch)
        account.binding.shortcutClientAttention.button.performClick()

        val started = shadowOf(account.requireActivity()).nextStartedActivity
        assertEquals(WebViewGenericActivity::class.java.name, started.component!!.className)
        assertEquals("https://www.carrefour.es/servicios/contacta-con-nosotros.e", started.getStringExtra("urlToLoad"))
    }
}
