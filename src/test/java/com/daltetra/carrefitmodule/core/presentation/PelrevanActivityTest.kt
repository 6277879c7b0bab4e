package com.daltetra.carrefitmodule.core.presentation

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
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The wellness module opens on its onboarding, whose steps come from the endpoint the module's
 * endpoint list names; skipping it leads to the module's home.
 */
@RunWith(AndroidJUnit4::class)
class PelrevanActivityTest {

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

    private fun clickable(node: SemanticsNode?, text: String): SemanticsNode? {
        node ?: return null
        node.children.forEach { child -> clickable(child, text)?.let { return it } }
        return node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
    }

    @Test
    fun opensOnTheOnboardingStepsAndSkippingLeadsHome() {
        File(dir, "GET/pelrevan/onboarding/home.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"contents":[
                {"id":1,"title":"Camina cada día","order":1,"typeContent":"onboarding",
                 "body":{"text":"Suma pasos","img":"","nickname":false,"tyc":false,"url":""}},
                {"id":2,"title":"Respira","order":2,"typeContent":"onboarding",
                 "body":{"text":"Un minuto","img":"","nickname":false,"tyc":false,"url":""}}]}""")
        val url = backend.start()
        val intent = Intent(ApplicationProvider.getApplicationContext(), PelrevanActivity::class.java)
            .putExtra(StorageKey.PELREVAN_LIST_URL.value, """{"getTutorialOnboarding":"${url}pelrevan/onboarding/home"}""")
        activity = Robolectric.buildActivity(PelrevanActivity::class.java, intent).setup().get()

        idleUntil { texts().contains("Camina cada día") }
        assertTrue(texts().toString(), texts().containsAll(listOf("Camina cada día", "Suma pasos")))
        assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET /pelrevan/onboarding/home") })

        val skip = activity.getString(AppStrings.onboardingSkipLabel)
        clickable(root(), skip)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { texts().contains("Mindfulness") }

        assertTrue(texts().toString(), texts().containsAll(listOf("Wellness", "Mindfulness", "Recipes", "Hobbies")))
    }
}
