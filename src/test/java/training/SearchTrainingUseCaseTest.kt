package training

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.obneno.StorageKey
import app.pelrevan.TrainingRepositoryImpl
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The wellness training search: the chosen duration and zone go to the module's content filter
 * endpoint under the service's filter names, with the customer's id; no answer is a failure.
 */
@RunWith(AndroidJUnit4::class)
class SearchTrainingUseCaseTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    private fun useCase(): SearchTrainingUseCase {
        // The address is joined straight to "pelrevan/filter", so it has to end in a slash.
        val url = backend.start()
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        // Both preferences are written before the repository is built, and "u1" is the idUser the
        // first test expects in the sent body.
        component.getPreferences().putString(StorageKey.USER_ID_PELREVAN.value, "u1")
        component.getPreferences().putString(StorageKey.PELREVAN_LIST_URL.value,
            """{"getContentFilter":"${url}pelrevan/filter"}""")
        return SearchTrainingUseCase(TrainingRepositoryImpl(component.pelrevanContentApi(), component.getPreferences()))
    }

    @Test
    fun theChosenFiltersGoUnderTheServicesNames() {
        File(dir, "POST/pelrevan/filter.json").apply { parentFile!!.mkdirs() }.writeText("{}")

        val result = runBlocking { useCase().search("15 min", "Piernas", null).first() }

        assertTrue(result.toString(), result.isSuccess)
        // single fails the test if no logged request starts with this method and path, or if more
        // than one does.
        val sent = backend.log.single { it.startsWith("POST /pelrevan/filter") }
        assertTrue(sent, sent.contains("\"idUser\":\"u1\"") && sent.contains("\"Duración\":[\"15 min\"]") &&
            sent.contains("\"Zona\":[\"Piernas\"]"))
    }

    @Test
    fun withoutAnAnswerTheSearchFails() {
        // No file is written under the directory here, so nothing answers the request.
        val result = runBlocking { useCase().search(null, null, listOf("Fuerza")).first() }

        assertTrue(result.isFailure)
    }
}
