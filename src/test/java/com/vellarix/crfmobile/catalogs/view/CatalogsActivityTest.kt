/*
 * Opens the catalogues through the home screen and the app navigator, then checks the brochure
 * list, the privacy policy, and the consent sheet with its web view. openCatalogs builds
 * HomeActivity from the launch's intent and sets the remote config's catalogue defaults. It drops
 * what the home already started, navigates to FOLLETOS and builds the CatalogsActivity that
 * results. openCatalogue answers the listing, checks the titles and taps one to get the viewer's
 * intent. Every activity built is added to controllers, which close() tears down in reverse order
 * before the launch is closed.
 */
package com.vellarix.crfmobile.catalogs.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evverel.renmebex.features.viewer.ui.ViewerActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.login.view.PrivacyPolicyFragment
import app.navigation2.DestinationType
import consent.ConsentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor

/**
 * The catalogues as the home opens them (the app's navigator, FOLLETOS): the screen finds the
 * client's favourite shop itself and lists its brochures (two to a row, each with its title);
 * tapping one opens it in the brochure viewer.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class CatalogsActivityTest {

    /**
     * Mall id 005 in the client's preferences is what the viewer later receives as storeId.
     */
    private val launch = AppLaunch().signedIn().withClient(preferences = """{"favouriteMall":{"mallId":"005","name":"Hiper Madrid"}}""")
    /**
     * Holds every ActivityController built by the helpers, so that close() can destroy them.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @After
    fun close() {
        // The catalogues screen is destroyed before the home that opened it. Idling afterwards
        // runs the main-thread work the teardown queued, before the launch is closed.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        launch.close()
    }

    @Test
    fun theFavouriteShopsCataloguesAreListedAndOneOpensInTheViewer() {
        val viewer = openCatalogue(this.launch, controllers, "Juguetes")
        assertEquals(ViewerActivity::class.java.name, viewer.component!!.className)
        // "R2" is the revision id of the Juguetes brochure in openCatalogue's answer, and "005" is
        // the favourite mall from the client's preferences.
        assertEquals(listOf("005", "R2", "Juguetes"), listOf("storeId", "brochureId", "title").map { viewer.getStringExtra(it) })
    }

    /** The privacy policy the catalogues' preferences ask for, accepted: the preferences are asked again. */
    @Test
    fun anAcceptedPrivacyPolicyChecksTheCataloguesPreferencesAgain() {
        launch.answer("GET/md-appConfig-v1/config", """{"privacyPolicy":"https://policy.example/privacy"}""")
        // The preferences carry screenPolicies with showScreen and blocker set, and a policy URL;
        // the test expects these to bring up PrivacyPolicyFragment.
        launch.answer(PREFERENCES, """{"preferences":[],"screenPolicies":{"showScreen":true,"blocker":true,"url":"https://policy.example/catalogs"}}""")
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/personalData", """{"acceptedCustomerPolicies":true}""")
        val screen = openCatalogs(launch, controllers, mapOf("LIVERAMP_ACTIVO" to true))
        // Waits until the fragment exists and has a view, because its binding is used for the tap
        // below.
        val policy = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyFragment>().firstOrNull()?.takeIf { it.view != null } }
        // The preference requests counted before the tap, so that a later ask can be told apart.
        val asked = preferenceAsks()
        // From here on the preferences are answered without screenPolicies.
        launch.answer(PREFERENCES, """{"preferences":[]}""")

        Finger.tap(policy.binding.acceptPrivacyPolicyButton)
        // Waits for the acceptance to reach the backend before looking for a new preferences
        // request.
        waitFor { launch.backend.log.firstOrNull { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/personalData") } }
        // Passes once the count of preference requests rises above the one taken before the tap.
        waitFor { preferenceAsks().takeIf { it > asked } }
    }

    /** A consent the catalogues' preferences find declined, ticked: the save is enabled and sends the choice. */
    @Test
    fun aTickedConsentEnablesTheSaveWhichSendsIt() {
        // The single consent starts as false, so its checkbox starts unticked.
        val (consent, rows) = consents("""{"preferences":[{"name":"Comunicaciones","listNewPreferenceData":[
            {"preferenceName":"comunicacionesTercerosyAdscritas","value":false,"title":"Ofertas de terceros","description":"Ofertas"}]}]}""")
        val save = consent.findViewById<View>(R.id.button_save)
        assertTrue(save.isShown && consent.findViewById<View>(R.id.imageClose).isShown)
        // Save stays disabled until a consent differs from what the preferences returned.
        assertFalse(save.isEnabled)

        Finger.tap(rows.getChildAt(0).findViewById<View>(R.id.checkBox))
        assertTrue(save.isEnabled)
        Finger.tap(save)
        val sent = waitFor { launch.backend.log.firstOrNull { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/communications") } }
        // The choice is sent as the string "true", not as a JSON boolean.
        assertTrue(sent, sent.contains("\"comunicacionesTercerosyAdscritas\":\"true\""))
    }

    /** A consent's "more info" opens its page in the consents' web view, hidden until then; the view's close hides it again. */
    @Test
    fun aConsentsMoreInfoOpensItsPageAndTheCloseHidesIt() {
        val (consent, rows) = consents("""{"preferences":[{"name":"Comunicaciones","listNewPreferenceData":[
            {"preferenceName":"comunicacionesTercerosyAdscritas","value":false,"title":"Ofertas de terceros","description":"Ofertas",
             "ref":"https://policy.example/terceros"}]}]}""")
        // The container that the web view's close sets to GONE.
        val page = consent.findViewById<View>(R.id.custom_layout_webview)
        assertFalse(consent.findViewById<View>(R.id.webview).isShown)
        assertEquals("Your consents", Finger.seen(consent.findViewById(R.id.text_title_fragment), "Your consents").text.toString())

        Finger.tap(rows.getChildAt(0).findViewById<View>(R.id.textMoreInfo))
        assertTrue(consent.findViewById<View>(R.id.webview).isShown)
        val web = consent.findViewById<CarrefourWebView>(R.id.webview).mWebView
        // The load may be posted, so the test waits for a last loaded URL instead of reading it at
        // once.
        assertEquals("https://policy.example/terceros", waitFor { shadowOf(web).lastLoadedUrl })
        Finger.tap(consent.findViewById<View>(R.id.imageCloseWebView))
        assertEquals(View.GONE, page.visibility)
        assertFalse(consent.findViewById<View>(R.id.webview).isShown)
    }

    /** The consents the catalogues open for [preferences], their rows laid out. */
    private fun consents(preferences: String): Pair<View, RecyclerView> {
        launch.answer(PREFERENCES, preferences)
        val screen = openCatalogs(launch, controllers, mapOf("LIVERAMP_ACTIVO" to true))
        // Waits for ConsentFragment to have a view; until then firstOrNull()?.view stays null.
        val consent = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<ConsentFragment>().firstOrNull()?.view }
        val rows = consent.findViewById<RecyclerView>(R.id.recycler_item_consent)
        // Rows are only read once the recycler has children, and Finger.onScreen puts it on screen
        // first.
        waitFor { rows.takeIf { it.childCount > 0 }?.also { Finger.onScreen(it) } }
        return consent to rows
    }

    private fun preferenceAsks() = launch.backend.log.count { it.startsWith("GET /md-profileClientApp-v1/profileClient/client/getScreenPreferences") }

    companion object {
        /**
         * Answer keys join method and path with no space, while log lines have a space after the
         * method, as preferenceAsks shows.
         */
        private const val PREFERENCES = "GET/md-profileClientApp-v1/profileClient/client/getScreenPreferences"

        /** Home, the catalogues screen the navigator opens, then [title] tapped there: the viewer's intent. */
        fun openCatalogue(launch: AppLaunch, controllers: MutableList<ActivityController<*>>, title: String): Intent {
            // Two brochures, each with one version holding one revision. The revision id is what
            // reaches the viewer as brochureId.
            launch.answer("GET/catalogs", """[{"id":"B1","name":"Folleto Navidad","versions":[{"id":"V1","name":"general","revisions":[
                    {"id":"R1","thumbnailPath":"https://img.example/r1.png"}]}]},
                {"id":"B2","name":"Juguetes","versions":[{"id":"V2","name":"general","revisions":[
                    {"id":"R2","thumbnailPath":"https://img.example/r2.png"}]}]}]""")
            val screen = openCatalogs(launch, controllers)
            // On timeout, the AssertionError is replaced by one listing the selected mall, the
            // fragments, the list's item count and the backend log without token, RSS and news
            // requests.
            val list = try {
                waitFor { screen.findViewById<RecyclerView>(R.id.recycler_catalogs)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
            } catch (e: AssertionError) {
                throw AssertionError("shop ${screen.getCatalogsPresenter().getSelectedMall()?.mallId}; screens " +
                    screen.supportFragmentManager.fragments.map { it.javaClass.simpleName } + "; list " +
                    screen.findViewById<RecyclerView>(R.id.recycler_catalogs)?.adapter?.itemCount + "; sent " +
                    launch.backend.log.filter { "getJWT" !in it && "/rss/" !in it && "/md-news" !in it })
            }
            Finger.onScreen(list)
            val titles = (0 until list.childCount).map {
                list.getChildAt(it).findViewById<TextView>(R.id.text_name).also { text -> Finger.onScreen(text) }.text.toString() }
            // Exactly the two served titles, in order, must be laid out.
            assertEquals(listOf("Folleto Navidad", "Juguetes"), titles)
            // Taps the row at the title's position in the list read above.
            Finger.tap(list.getChildAt(titles.indexOf(title)))
            return waitFor { shadowOf(screen).nextStartedActivity }
        }

        /** Home, then the catalogues screen the navigator opens (with the remote config's [config] too). */
        fun openCatalogs(launch: AppLaunch, controllers: MutableList<ActivityController<*>>, config: Map<String, Any> = emptyMap()): CatalogsActivity {
            val next = launch.launch()
            val home = Robolectric.buildActivity(HomeActivity::class.java, next).also { controllers += it }.setup().get()
            // The home's catalogue entries (its store page, its catalogues shortcut) send the app's
            // navigator to FOLLETOS.
            // The remote config's catalogue settings, once the launch has set its defaults.
            val address = System.getProperty("app.backend.url")!!
            // The config map is added after the defaults, so a key given by a caller overrides the
            // same default.
            val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
                "RENMEBEX_ACTIVO" to true,
                "RENMEBEX_LISTADO_URL" to address.trimEnd('/') + "/catalogs",
                "RENMEBEX_DETALLE_URL_ANONIMO" to "https://viewer.example/%s/viewer/%s?origin=app") + config)
            // Waits until the task that sets the defaults has completed, before anything reads
            // them.
            waitFor { defaults.isComplete.takeIf { it } }
            // Drains every intent the home started during setup, so the wait below only sees what
            // the navigator started.
            while (shadowOf(home).nextStartedActivity != null) Unit
            // The home is the context for navigateTo; both trailing arguments are null.
            launch.component.appNavigator().navigateTo(DestinationType.FOLLETOS, home, null, null)
            val catalogs = waitFor { shadowOf(home).nextStartedActivity }
            assertEquals(CatalogsActivity::class.java.name, catalogs.component!!.className)

            // Registered in controllers, so close() destroys it before the home.
            return Robolectric.buildActivity(CatalogsActivity::class.java, catalogs).also { controllers += it }.setup().get()
        }
    }
}
