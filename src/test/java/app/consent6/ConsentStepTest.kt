package app.consent6

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.theme.ProvideAppTheme
import backend.BackendStandIn
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** The registration's consents step: the still-open consents come from the backend, the customer's choice goes back. */
@RunWith(AndroidJUnit4::class)
class ConsentStepTest {

    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)
    private lateinit var controller: ActivityController<ComponentActivity>

    /** The loading shimmer runs endlessly: frames come with the clock only. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun close() {
        ShadowChoreographer.setPaused(false)
        controller.pause().stop().destroy()
        settle()
        backend.shutdown()
    }

    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    @Test
    fun theOpenConsentsAreShownAndTheChoiceIsSaved() {
        answer("GET/md-profileClientApp-v1/anonymous/profileClient/client/getPreferences", """{"preferences":[
            {"name":"Account","listNewPreferenceData":[{"preferenceName":"terms","title":"Terms","value":true}]},
            {"name":"Communications","listNewPreferenceData":[
              {"preferenceName":"emailAds","title":"Offers by e-mail","value":false},
              {"preferenceName":"smsAds","title":"Offers by SMS","value":false},
              {"preferenceName":"noComunicacionesPropias","title":"No own offers","value":false},
              {"preferenceName":"pushAds","title":"Offers by push","value":true}]}]}""")
        answer("PUT/md-profileClientApp-v1/profileClient/client/communications", """{"clientId":"C1","preferencesData":{}}""")
        backend.start()
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val viewModel = component.consentViewModel()
        val save = mutableStateOf(false)
        val validated = mutableListOf<Boolean>()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            ProvideAppTheme {
                ConsentStep(viewModel = viewModel, saveRequested = save.value, onSetLoader = {},
                    onAnyConsentAccepted = {}, onMoreInfoClick = {}, onValidationComplete = { validated += it }, onConsentError = {})
            }
        }
        waitFor { shows("Offers by e-mail") }
        assertTrue(shows("Offers by SMS"))
        assertTrue(!shows("No own offers") && !shows("Offers by push") && !shows("Terms"))

        // The customer switches on the e-mail offers only, then the form's continue asks the step to save.
        nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        save.value = true
        waitFor { validated.isNotEmpty() }

        assertEquals(listOf(true), validated)
        val put = backend.log.single { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/communications") }
        assertTrue(put, put.contains("\"emailAds\":\"true\"") && put.contains("\"smsAds\":\"false\"") && !put.contains("pushAds"))
    }

    private fun shows(text: String) = nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            settle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached; backend: ${backend.log}")
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(findRoot(controller.get().findViewById<ViewGroup>(android.R.id.content))!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }
}
