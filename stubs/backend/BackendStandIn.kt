// Stand-in for the app's own backend (its REST hosts: the ApiGee/profile API, the shop, e-commerce,
// finder and address services), which cannot be had. A local okhttp3 MockWebServer answers each
// request with the JSON file for its method and path from the folder it is given
// (<dir>/GET/md-profileClientApp-v1/anonymous/loadHome.json for GET /md-profileClientApp-v1/anonymous/loadHome;
// the query string is ignored), 404 where there is none, and logs each request the app sent.
// It has no answers of its own. start() sets the app.backend.url system property that
// network.BackendUrl reads, so every base URL of the app points here (path kept, host replaced).
package backend

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class BackendStandIn(private val dir: File) {

    /** Every request the app sent, in order, as "METHOD /path?query -> status". */
    val log: MutableList<String> = CopyOnWriteArrayList()

    /** Answers from the folder on the JVM's local server, points the app at it and returns its base URL. */
    fun start(): String = serve(object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
    })

    fun shutdown() = stopServing()

    /** The folder's answer to [request] (404 where it has none), logged; a test's own dispatcher may hand requests on to it. */
    fun answer(request: RecordedRequest): MockResponse {
        val method = request.method ?: "GET"
        val path = request.requestUrl?.encodedPath ?: "/"
        val file = fileFor(method, path)
        val response = if (file.isFile) {
            MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(file.readText())
        } else {
            MockResponse().setResponseCode(404)
        }
        val body = request.body.readUtf8()
        val line = "$method ${request.path} -> ${response.status.substringAfter(' ').substringBefore(' ')}" +
            (if (body.isNotEmpty()) " body=$body" else "")
        log.add(line)
        println("[backend] $line")
        return response
    }

    private fun fileFor(method: String, path: String): File {
        val rel = path.trim('/').ifEmpty { "index" }
        return File(File(dir, method.uppercase()), "$rel.json")
    }

    companion object {
        const val PROPERTY = "app.backend.url"

        /**
         * One local server (on a free port) for the whole JVM: the app keeps the clients it built on
         * the first backend address (RetrofitService), so each stand-in swaps its answers in.
         */
        private val server by lazy { MockWebServer().apply { start() } }

        /** Points the app at the local server, which answers with [dispatcher]; returns its base URL. */
        fun serve(dispatcher: Dispatcher): String {
            server.dispatcher = dispatcher
            val url = server.url("/").toString()
            System.setProperty(PROPERTY, url)
            return url
        }

        /** Every later request answers 404 until the next [serve]. */
        fun stopServing() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setResponseCode(404)
            }
            System.clearProperty(PROPERTY)
        }

        /** Standalone: `BackendStandIn <dir>` serves the folder until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            println("[backend] serving ${args[0]} at ${BackendStandIn(File(args[0])).start()}")
            Thread.currentThread().join()
        }
    }
}
