package testsupport

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.network.cache.ResponseCache as AppResponseCache
import app.prefs2.PreferenceStore
import api.call.ResponseCache as ApiResponseCache
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.feature.launch.LaunchActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app as a user starts it: the backend stand-in with the test's own answers, a connected device,
 * `LaunchActivity` from the launcher, and the screen the launch checks open. [signedIn] stores a
 * session that the backend renews, so the launch leads to the home.
 */
class AppLaunch {

    val app: MainApplication = ApplicationProvider.getApplicationContext()
    val component: AppComponent get() = (app as BaseApplication).generatedComponent() as AppComponent
    val answers: File = Files.createTempDirectory("backend").toFile()
    val backend = BackendStandIn(answers)
    /** The screens [launch] and [home] opened: [close] closes them. */
    private val screens = ArrayList<ActivityController<*>>()

    init {
        backend.start()
        // The app's response caches are statics that keep answers for a few seconds: a test starts
        // with none of an earlier test's answers.
        listOf(ApiResponseCache.getInstance(), AppResponseCache.noCache, AppResponseCache.configCache).forEach { cache ->
            cache.javaClass.declaredFields.filter { Map::class.java.isAssignableFrom(it.type) }
                .forEach { it.isAccessible = true; (it.get(cache) as MutableMap<*, *>).clear() }
        }
    }

    /** Writes the answer to `METHOD/path` (e.g. `GET/md-news-v1/news`). */
    fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    /** A session stored by an earlier sign-in of client-1, which the backend renews. */
    fun signedIn(): AppLaunch {
        PreferenceStore.putEncrypted("login_token", "stored-token")
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "client-1")
        answer("POST/md-oauth-v1/token/session", """{"access_token": "renewed-token"}""")
        answerClient()
        answer("GET/md-profileClientApp-v1/profileClient/accessType", """{"showOnboarding": false, "accessType": "AUTOLOGIN"}""")
        return this
    }

    /**
     * The signed-in client as the screens that read its golden record need it: the sign-in service's
     * token for the session (stored by the earlier sign-in, and renewed; its data.GR is client-1, which
     * MyAccountManager and the lists read) and the client's profile with [cards] (the profile's card
     * lists, as JSON members) and [preferences] in it.
     */
    fun withClient(cards: String = "", preferences: String = "{}"): AppLaunch {
        val payload = Base64.encodeToString("""{"data.GR":"client-1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        answer("POST/accounts.getJWT", """{"id_token":"h.$payload.s"}""")
        // The token the earlier sign-in stored with the session.
        component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        answerClient(cards, preferences)
        return this
    }

    private fun answerClient(cards: String = "", preferences: String = "{}") = answer("GET/md-profileClientApp-v1/profileClient/client",
        """{"customer": {"profileId": "client-1", "name": "Ana", "email": "ana@example.com", "surname": "Ruiz", "docType": "NIF",
            "docId": "00000000T", "phoneNumber": "600000000", "marketingId": "m1"${if (cards.isEmpty()) "" else ", $cards"}},
            "preferences": $preferences, "misDatos": {}, "canary": {}}""")

    /** Starts the launcher on a connected device and returns the intent of the screen it opens. */
    fun launch(): Intent = launch(Intent(app, LaunchActivity::class.java))

    /** Starts [LaunchActivity] with [intent] (a link, a push's extras) on a connected device; the screen it opens. */
    fun launch(intent: Intent): Intent {
        online()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, intent).also { screens += it }.setup().get()
        return waitFor { shadowOf(activity).nextStartedActivity }
    }

    /** The device has a connection. */
    fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Serves the remote config's values (a JSON object) where the app's remote config fetches them. */
    fun remoteConfig(json: String) {
        answer("GET/remote-config", json)
        System.setProperty(FirebaseRemoteConfig.URL_SETTING, System.getProperty(BackendStandIn.PROPERTY) + "remote-config")
    }

    /** Launches and opens the home the launch leads to. */
    fun home(): HomeActivity {
        val next = launch()
        check(next.component?.className == HomeActivity::class.java.name) { "The launch opened $next" }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).also { screens += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return home
    }

    /**
     * Launches and opens the home the launch leads to on the section a notification or destination
     * names ("notification_position": 4 is My account, as CUENTA destinations open it).
     */
    fun home(notificationPosition: Int): HomeActivity {
        val next = launch().putExtra("notification_position", notificationPosition)
        check(next.component?.className == HomeActivity::class.java.name) { "The launch opened $next" }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).also { screens += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return home
    }

    /** Back on [screen], which the screens it opened covered: as on Android, it stopped meanwhile and shows again. */
    fun backTo(screen: android.app.Activity) {
        screens.first { it.get() === screen }.pause().stop().restart().resume()
    }

    /** The shop's sections as the app's navigator opens them (0 the categories, 1 my lists). */
    fun shop(position: Int): HomeActivity = home(position)

    /**
     * Closes the screens opened here, stops the stand-in, lets the calls still on their way end and
     * forgets the session, its token and the client, which live in statics across tests.
     */
    fun close() {
        // A screen left open keeps its compositions and view model, which the answers still on their
        // way would change after the test.
        screens.reversed().forEach { it.pause().stop().destroy() }
        screens.clear()
        backend.shutdown()
        // An answer's callback runs on its OkHttp thread (named after its URL while the call runs) and
        // posts to the main looper, whose queue Robolectric drops after the test: a dispatch of
        // Compose's process-wide AndroidUiDispatcher dropped there stops every later composition.
        settled()
        // The remote config keeps what it fetched (the next app sets its defaults again).
        System.clearProperty(FirebaseRemoteConfig.URL_SETTING)
        FirebaseRemoteConfig.getInstance().reset()
        PreferenceStore.clearLoginData(true)
        component.myAccountManager().clearAll()
        component.getSecureStorage().remove("SESSION_TOKEN")
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /** Background work posts to the main looper: idles it until [probe] gives something (30 s: a loaded machine is slow). */
        fun <T> waitFor(probe: () -> T?): T {
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                probe()?.let { return it }
                Thread.sleep(100)
            }
            return probe() ?: throw AssertionError("Nothing came in 30 s")
        }

        /** No call on its way to the backend, and the main looper has taken their answers. */
        fun settled() {
            waitFor { Unit.takeIf { Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") } } }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * The node of the Compose page under [view] that shows [text], on screen: the page is scrolled
         * down as a finger swipes it (back to its top at its end) until the text comes in and shows.
         */
        fun swipedTo(view: View, text: String): SemanticsNode = waitFor {
            val root = composeRoot(view)!!.also { it.measureAndLayoutForTest() }
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            val nodes = root.semanticsOwner.unmergedRootSemanticsNode.all()
            val node = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
            if (node != null) return@waitFor node.also { Finger.onScreen(it, view) }
            nodes.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }?.let { page ->
                val range = page.config[SemanticsProperties.VerticalScrollAxisRange]
                page.config[SemanticsActions.ScrollBy].action!!.invoke(0f, if (range.value() >= range.maxValue()) -100_000f else view.height / 2f)
            }
            null
        }

        /** The Compose root under [view] (the first one found). */
        fun composeRoot(view: View): ViewRootForTest? {
            if (view is ViewRootForTest) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
            return null
        }

        fun SemanticsNode.texts(): List<String> =
            config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

        /** Taps the first clickable node under [view]'s Compose root whose texts hold [text], on screen. */
        fun clickText(view: View, text: String) {
            val root = composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode
            fun SemanticsNode.clickables(): List<SemanticsNode> =
                (if (config.getOrNull(SemanticsActions.OnClick) != null) listOf(this) else emptyList()) +
                    children.flatMap { it.clickables() }
            // A finger finds the entry on screen (a scrolling parent brings it there).
            val entry = root.clickables().first { n -> n.texts().any { text in it } }
            Finger.onScreen(entry, view)
            entry.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
