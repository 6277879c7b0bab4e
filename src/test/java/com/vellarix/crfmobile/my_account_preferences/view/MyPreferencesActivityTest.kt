/*
 * These Robolectric tests open the preferences screen from the account tab, through the shared
 * `openAccount`, with the home-policy and preferences answers registered first. They tap through a
 * category, change a choice, save, and check the JSON body logged for the save. Consents come from
 * the `preferences` answer, interests from the client's `misDatos` tree, and the paper-free choice
 * from `preferences.paperZero`. Re-registering an answer mid-test changes what later reads get,
 * which the consent test uses to check the reload.
 */
package com.vellarix.crfmobile.my_account_preferences.view

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView
import com.vellarix.crfmobile.my_account.view.MyAccountFragment
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivityTest.Companion.openAccount
import consent.ConsentAdapter
import consent.PreferenceAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger
import testsupport.assertTitleInBar

/**
 * My preferences, opened from the account tab (its preferences row, or the paper-free tickets
 * shortcut): each category's choices shown, changed, saved and read back.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class MyPreferencesActivityTest {

    private val launch = AppLaunch()

    @After
    fun close() = launch.close()

    /**
     * Two categories: interests, with no entries, and consents, with two; `thirdParties` sets only
     * the first consent's value.
     */
    private fun preferences(thirdParties: Boolean) = """
        {"preferences":[
          {"name":"Intereses","icon":"","section":"Interés","listNewPreferenceData":[]},
          {"name":"Consentimientos","icon":"","section":"Consentimientos","listNewPreferenceData":[
            {"preferenceName":"comunicacionesTercerosyAdscritas","title":"Terceros","description":"d","value":$thirdParties,
             "ref":"https://policy.example/terceros"},
            {"preferenceName":"cesionDatosAdscritasyPerfilados","title":"Cesión de datos","description":"d2","value":false,
             "ref":"https://policy.example/cesion"}]}]}"""

    /**
     * `tap` picks the entry point on the account fragment; the rest mirrors the my-data opening.
     */
    private fun open(client: String = CLIENT, tap: (MyAccountFragment) -> Unit): MyPreferencesActivity {
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome", """{"organizationScreenPolicies":{"showScreenPoliciesActive":true}}""")
        // Answered with the first consent unticked; a test can re-register it to change later
        // reads.
        launch.answer("GET/md-profileClientApp-v1/anonymous/profileClient/client/getPreferences", preferences(false))
        val account = openAccount(launch, client)
        waitFor { launch.component.customerRepository().customer }
        tap(account)
        // The started intent is taken and built into the screen, as Robolectric only records it.
        val started = shadowOf(account.requireActivity()).nextStartedActivity
        assertEquals(MyPreferencesActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(MyPreferencesActivity::class.java, started).setup().get()
    }

    /** The list's row at [position], scrolled to as a finger scrolls the list. */
    private fun RecyclerView.row(position: Int): View {
        Finger.onScreen(this)
        scrollToPosition(position)
        Finger.onScreen(this)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun categories(activity: MyPreferencesActivity): RecyclerView {
        // Two rows, one for each category of the preferences answer.
        return waitFor { activity.findViewById<RecyclerView>(R.id.recyclerview_layout)?.takeIf { it.adapter?.itemCount == 2 } }
    }

    /**
     * Parses the JSON after "body=" in the first log line with the prefix, once one is logged.
     */
    private fun sent(prefix: String): com.google.gson.JsonObject {
        waitFor { launch.backend.log.firstOrNull { it.startsWith(prefix) } }
        return JsonParser.parseString(launch.backend.log.first { it.startsWith(prefix) }.substringAfter("body=")).asJsonObject
    }

    @Test
    fun aChangedConsentIsSavedAndShownAgain() {
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/communications", "{}")
        val activity = open { Finger.tap(it.binding.myAccountMyPreferencesLayout) }
        assertTitleInBar(activity.findViewById(R.id.toolbar_title), activity.findViewById(R.id.toolbar), activity.findViewById(R.id.content_frame))
        // Row 1 is the consents category, second in the answer.
        Finger.tap(categories(activity).row(1).findViewById<View>(R.id.my_preferences_category_container))

        fun consents() = activity.findViewById<RecyclerView>(R.id.recycler_item_consent)
        // Waits until the consent list has its adapter and both entries.
        waitFor { consents()?.takeIf { it.adapter is ConsentAdapter && it.adapter!!.itemCount == 2 } }
        // Both consents are drawn, each with its own title.
        for (title in listOf("Terceros", "Cesión de datos")) Finger.seen(consents(), title)
        val check = consents().row(0).findViewById<CheckBox>(R.id.checkBox)
        assertFalse(check.isChecked)
        // This tick is what the save below sends.
        Finger.tap(check)
        // The customer's answer, as the backend keeps it from now on.
        launch.answer("GET/md-profileClientApp-v1/anonymous/profileClient/client/getPreferences", preferences(true))
        Finger.tap(activity.findViewById<View>(R.id.button_consent_save))

        val body = sent("PUT /md-profileClientApp-v1/profileClient/client/communications")
        // The value is keyed by the consent's `preferenceName` and is read back as the string
        // "true".
        assertEquals("true", body.getAsJsonObject("preferencesData")["comunicacionesTercerosyAdscritas"].asString)
        // Saved, the consents are read again from the backend and shown as it now has them.
        waitFor { consents().row(0).findViewById<CheckBox>(R.id.checkBox).isChecked.takeIf { it } }
    }

    /** A consent's "more info" opens its page over the list, whose close brings the list back; no button of the catalogues' dialog shows. */
    @Test
    fun aConsentsPageOpensAndItsCloseReturnsToTheList() {
        val activity = open { Finger.tap(it.binding.myAccountMyPreferencesLayout) }
        Finger.tap(categories(activity).row(1).findViewById<View>(R.id.my_preferences_category_container))
        val consents = waitFor { activity.findViewById<RecyclerView>(R.id.recycler_item_consent)?.takeIf { it.adapter?.itemCount == 2 } }
        for (id in listOf(R.id.button_refuse, R.id.button_save, R.id.imageClose, R.id.toolbarDialog)) {
            // The resource name is the failure message, to show which of the hidden controls was
            // visible.
            assertFalse(activity.resources.getResourceEntryName(id), activity.findViewById<View>(id).isShown)
        }

        Finger.tap(consents.row(0).findViewById<View>(R.id.textMoreInfo))
        val web = activity.findViewById<CarrefourWebView>(R.id.webview)
        assertTrue(web.isShown)
        // The page's promo banner, with its copy-code button, shows only for a promo the page is sent.
        assertFalse(activity.findViewById<View>(R.id.copy_text_code_button).isShown)
        assertFalse(consents.isShown)
        // The page loads the first consent's `ref`.
        assertEquals("https://policy.example/terceros", waitFor { shadowOf(web.mWebView).lastLoadedUrl })
        Finger.tap(activity.findViewById<View>(R.id.imageCloseWebView))
        assertFalse(web.isShown)
        assertTrue(consents.isShown)
    }

    @Test
    fun aTickedInterestIsSaved() {
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/interests", "{}")
        val activity = open { Finger.tap(it.binding.myAccountMyPreferencesLayout) }
        Finger.tap(categories(activity).row(0).findViewById<View>(R.id.my_preferences_category_container))

        // The one-branch interest tree gives three rows, with its single option last, at position
        // 2.
        val options = waitFor { activity.findViewById<RecyclerView>(R.id.recyclerview_layout)?.takeIf { it.adapter?.itemCount == 3 } }
        val row = options.row(2)
        assertEquals("Fútbol", row.findViewById<android.widget.TextView>(R.id.preference_description).text.toString())
        Finger.seen(row, "Fútbol")
        Finger.tap(row.findViewById<View>(R.id.preference_description))
        Finger.tap(activity.findViewById<View>(R.id.save_preferences_button))

        val body = sent("PUT /md-profileClientApp-v1/profileClient/client/interests")
        // The option is sent under its key, `futbol`.
        assertEquals("true", body.getAsJsonObject("interestsData")["futbol"].asString)
    }

    /** A client with no interests on file may still press save in the interests: an empty choice is sent and the screen stays. */
    @Test
    fun savingInterestsTheClientHasNoneOfSendsAnEmptyChoice() {
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/interests", "{}")
        // Keeps `CLIENT` up to `misDatos` and closes it with an empty `misDatos`, so the client
        // has no interest tree.
        val noInterests = CLIENT.substringBefore("\"misDatos\"") + """"misDatos":{},"canary":{}}"""
        val activity = open(noInterests) { Finger.tap(it.binding.myAccountMyPreferencesLayout) }
        Finger.tap(categories(activity).row(0).findViewById<View>(R.id.my_preferences_category_container))

        waitFor { activity.findViewById<RecyclerView>(R.id.recyclerview_layout)?.takeIf { it.adapter is PreferenceAdapter } }
        Finger.tap(activity.findViewById<View>(R.id.save_preferences_button))

        val body = sent("PUT /md-profileClientApp-v1/profileClient/client/interests")
        // Nothing is chosen, so `interestsData` is sent as an empty object.
        assertEquals(0, body.getAsJsonObject("interestsData").size())
        // The save button still showing its label means the screen stayed.
        Finger.seen(activity.findViewById(R.id.save_preferences_button), activity.getString(R.string.preferences_save_button))
    }

    @Test
    fun thePaperFreeShortcutSavesTheTicketChoice() {
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/communications", "{}")
        val activity = open { Finger.tap(it.binding.shortcutPaperZero.button) }

        // The paper-free view has a single row.
        val options = waitFor { activity.findViewById<RecyclerView>(R.id.recyclerview_layout)?.takeIf { it.adapter?.itemCount == 1 } }
        val switch = options.row(0).findViewById<SwitchCompat>(R.id.switchPaperZero)
        // Unchecked because the client's `paperZero` is false.
        assertFalse(switch.isChecked)
        Finger.tap(switch)
        Finger.tap(activity.findViewById<View>(R.id.save_preferences_button))

        val body = sent("PUT /md-profileClientApp-v1/profileClient/client/communications")
        // The body is printed on failure; `paperZero.value` must be "true".
        assertTrue(body.toString(), body.getAsJsonObject("paperZero")["value"].asString == "true")
    }

    companion object {
        /**
         * `showNewPreferences` is true, with an interest tree of one option, `futbol`, unselected.
         */
        val CLIENT = """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"0","docId":"12345678Z","phoneNumber":"600000000",
              "email":"ana@example.com","profileId":"client-1","showNewPreferences":true,"creditCardList":[],"giftCardList":[],
              "fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{"paperZero":false},
             "misDatos":{"interests":{"subcategoryList":{"interests":{"name":"Intereses","order":1,"value":{
               "deporte":{"name":"Deportes","order":1,"value":{
                 "o1":{"key":"deporte","name":"Deporte","type":"Check","order":1,"value":{
                   "futbol":{"key":"futbol","description":"Fútbol","selected":false,"order":1}}}}}}}}}},
             "canary":{}}"""
    }
}
