package testsupport

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import network.BackendUrl
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Runs [server] for each test, with network.BackendUrl pointing the app's base URLs at it. */
class LocalServer(private val server: MockWebServer) : ExternalResource() {
    override fun before() {
        server.start()
        System.setProperty(BackendUrl.PROPERTY, server.url("/").toString())
    }

    override fun after() {
        System.clearProperty(BackendUrl.PROPERTY)
        server.shutdown()
    }

    /** A client of the app's API layer (Deferred answers, Gson) for [baseUrl], which goes to the server. */
    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(BackendUrl.of(baseUrl))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
