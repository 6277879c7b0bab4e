package app.consent6

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.consent.ui2.MemberCheckResult
import app.di.AppComponent
import app.di.BaseApplication
import app.flags.RegistrationViewModel
import app.theme.ProvideAppTheme
import backend.BackendStandIn
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import register.repository.RegisterRepositoryImpl
import registration.RegisterServiceImpl

/** Registration's identification step: the document is looked up and the screen hands on the result. */
@RunWith(AndroidJUnit4::class)
class IdentificationScreenTest {

    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)
    private lateinit var controller: ActivityController<ComponentActivity>
    private val results = mutableListOf<MemberCheckResult>()

    /** The continue button's spinner is endless while loading: frames come with the clock only. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun close() {
        ShadowChoreographer.setPaused(false)
        controller.pause().stop().destroy()
        settle()
        backend.shutdown()
    }

    private fun open() {
        backend.start()
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val viewModel = RegistrationViewModel(RegisterServiceImpl(RegisterRepositoryImpl(component.registerApiService()), Dispatchers.IO))
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { ProvideAppTheme { IdentificationScreen(onResult = { results += it }, viewModel = viewModel) } }
        settle()
    }

    private fun enterDocumentAndContinue(number: String) {
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(number))
        settle()
        nodes().last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Continue" } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    private fun answer(path: String, json: String) {
        File(answers, "$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    @Test
    fun aClubMemberWithAnAccountIsHandedOnWithTheMaskedEmail() {
        answer("POST/md-profileClientApp-v1/anonymous/login20/process",
            """{"transactionId":"T1","migrationUserOutput":{"clientStatus":"ON","maskedEmail":"a***@example.com"}}""")
        open()
        enterDocumentAndContinue("12345678Z")
        repeat(200) { if (results.isEmpty()) { settle(); Thread.sleep(20) } }

        assertEquals(listOf<MemberCheckResult>(MemberCheckResult.AlreadyMember("a***@example.com")), results)
        assertEquals(1, backend.log.count { it.startsWith("POST /md-profileClientApp-v1/anonymous/login20/process") })
    }

    @Test
    fun anInvalidNumberIsFlaggedWithoutAsking() {
        open()
        enterDocumentAndContinue("123")

        assertEquals(emptyList<MemberCheckResult>(), results)
        assertEquals(emptyList<String>(), backend.log.toList())
    }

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
