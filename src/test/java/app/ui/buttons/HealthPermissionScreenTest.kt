package app.ui.buttons

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.obneno.StorageKey
import app.resources.AppStrings
import backend.BackendStandIn
import com.daltetra.carrefitmodule.core.presentation.PelrevanActivity
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The wellness home's health data section shows the permission texts the navigator handed the
 * module; its button first explains the Google request, then starts the Google sign-in.
 */
@RunWith(AndroidJUnit4::class)
class HealthPermissionScreenTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    private lateinit var activity: PelrevanActivity

    @After
    fun stopBackend() = backend.shutdown()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun root(): SemanticsNode? =
        findRoot(activity.findViewById<ViewGroup>(android.R.id.content))?.semanticsOwner?.unmergedRootSemanticsNode

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode? = root()): List<String> {
        node ?: return emptyList()
        return node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    }

    private fun click(text: String) {
        fun find(node: SemanticsNode?): SemanticsNode? {
            node ?: return null
            node.children.forEach { child -> find(child)?.let { return it } }
            return node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
        }
        find(root())!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun showsTheHandedTextsAndTheButtonLeadsToTheGoogleSignIn() {
        File(dir, "GET/pelrevan/onboarding/home.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"contents":[{"id":1,"title":"Camina cada día","order":1,"typeContent":"onboarding",
                 "body":{"text":"Suma pasos","img":"","nickname":false,"tyc":false,"url":""}},
                {"id":2,"title":"Respira","order":2,"typeContent":"onboarding",
                 "body":{"text":"Un minuto","img":"","nickname":false,"tyc":false,"url":""}}]}""")
        val url = backend.start()
        val intent = Intent(ApplicationProvider.getApplicationContext(), PelrevanActivity::class.java)
            .putExtra(StorageKey.PELREVAN_LIST_URL.value, """{"getTutorialOnboarding":"${url}pelrevan/onboarding/home"}""")
            .putExtra(StorageKey.PELREVAN_TITULO_HEALTH_PERMISSIONS.value, "Tus datos de salud\\ncuentan")
            .putExtra(StorageKey.PELREVAN_TEXTO_HEALTH_PERMISSIONS.value, "Conecta tus pasos")
        activity = Robolectric.buildActivity(PelrevanActivity::class.java, intent).setup().get()
        idleUntil { texts().contains("Camina cada día") }
        click(activity.getString(AppStrings.onboardingSkipLabel))
        idleUntil { texts().contains("Health data") }

        click("Health data")
        idleUntil { texts().contains("Conecta tus pasos") }
        // The handed title's literal \n pairs become line breaks.
        assertTrue(texts().toString(), texts().containsAll(listOf("Tus datos de salud\ncuentan", "Conecta tus pasos")))

        click("Activar mi mejor existencia")
        var signIn: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { signIn = it } != null }
        assertNotNull("the Google sign-in was not started", signIn)
    }
}
