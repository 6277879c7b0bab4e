package app.anniversary2

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.di.AppComponent
import app.di.BaseApplication
import app.network2.Resource
import app.network3.ApiGeeRequester
import app.repository3.MenuCategoriesRepository
import backend.BackendStandIn
import com.vellarix.crfmobile.model.anniversary.AnniversaryResponse
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The anniversary calendar: its gifts come from the backend's "ADC" service categories. */
@RunWith(RobolectricTestRunner::class)
class AnniversaryViewModelTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() {
        backend.shutdown()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    @Test
    fun theCalendarGiftsAreLoadedFromTheBackend() {
        File(dir, "GET/md-profileClientApp-v1/anonymous/loadHome/loadCategories.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"id":"ADC","giftList":[{"title":"Day 1","giftOpened":true},{"title":"Day 2"}]}""")
        backend.start()
        // Under Robolectric the network callbacks come on OkHttp's threads; LiveData takes them as on the main thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val repository = MenuCategoriesRepository().apply {
            menuCategoriesCall = ApiGeeRequester()
            customerRepository = component.customerRepository()
        }
        val viewModel = AnniversaryViewModel(repository, component.remoteConfigSource())

        viewModel.fetchAnniversary()
        assertTrue(viewModel.getAnniversaryState().value is Resource.Loading)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.getAnniversaryState().value !is Resource.Loading) break
            Thread.sleep(100)
        }

        val gifts = ((viewModel.getAnniversaryState().value as Resource.Success).data as AnniversaryResponse).giftList!!
        assertEquals(listOf("Day 1", "Day 2"), gifts.map { it.title })
        assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET /md-profileClientApp-v1/anonymous/loadHome/loadCategories?service=ADC") })
    }
}
