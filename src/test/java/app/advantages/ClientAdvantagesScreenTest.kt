package app.advantages

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.model.client.Customer
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The special client's advantages page: the banners the news service holds for the customer's
 * segment give the page's phone button; without an answer the page reports the error.
 */
@RunWith(AndroidJUnit4::class)
class ClientAdvantagesScreenTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    private lateinit var activity: ComponentActivity
    private var errors = 0

    @After
    fun stopBackend() = backend.shutdown()

    private fun start(segment: Customer.SpecialClientSegmentationsType) {
        backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        component.customerRepository().customer = Customer().apply { clientSegmentation = segment }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = BannerInfoViewModel(component.getBannersUseCase(), component.customerRepository())
        activity.setContent { ClientAdvantagesScreen(specialAdvantages = {}, onError = { errors++ }, viewModel = viewModel) }
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            out += n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            n.children.forEach(::walk)
        }
        val root = findRoot(activity.findViewById<ViewGroup>(android.R.id.content)) ?: return out
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun theGoldSegmentsBannersGiveThePhoneButton() {
        File(dir, "GET/md-news-v1/anonymous/news/oroAndroid.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"views":[{"imageUrl":"https://img.example/header.png"},
                {"imageUrl":"https://img.example/gold.png","ctas":[{"text":"900 100 200"}]}]}""")
        start(Customer.SpecialClientSegmentationsType.ORO)

        idleUntil { texts().contains("900 100 200") }

        assertTrue(texts().toString(), texts().contains("900 100 200"))
        assertEquals(0, errors)
        // Signed out, the anonymous news detail is asked for the segment's page.
        assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET /md-news-v1/anonymous/news/oroAndroid") && it.endsWith("200") })
    }

    @Test
    fun withoutTheSegmentsPageTheScreenReportsTheError() {
        start(Customer.SpecialClientSegmentationsType.DIAMANTE)

        idleUntil { errors > 0 }

        assertTrue(errors > 0)
        assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET /md-news-v1/anonymous/news/diamanteAndroid") })
    }
}
