/*
 * Calls the catalogue and tag-box Retrofit APIs against a BackendStandIn that serves JSON files
 * from a temporary folder. Each test checks the parsed result and, through the backend's log, the
 * request that was made. answer writes a response file at GET/<path>.json before the call. A path
 * with no file comes back as 404, which Retrofit raises as HttpException, and the backend is shut
 * down after each test.
 */
package com.sylano.core.data

import backend.BackendStandIn
import com.sylano.core.data.repository.catalogs.datasource.remote.CatalogsApi
import com.sylano.core.data.repository.tagbox.datasource.remote.TagBoxesApi
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The catalogue viewer's remote data: a store's catalogues and a catalogue's product tags come
 * from the catalogue service (here the backend stand-in); a catalogue the service does not know
 * fails with its HTTP status.
 */
class ViewerRemoteDataTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own folder and its answers
     * are not served to another.
     */
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    /**
     * start() returns the base URL, so the backend is running before any API is created.
     */
    private val retrofit = Retrofit.Builder().baseUrl(backend.start())
        .addConverterFactory(GsonConverterFactory.create()).build()

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * The file is keyed by method and path only: the query string is not part of it, as the 200
     * for the request with ?showExpireds=true shows.
     */
    private fun answer(path: String, json: String) =
        File(dir, "GET/$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun aStoresCataloguesAreReadFromTheService() {
        answer("_api/v1/Offers/S1", """[{"id":"C1","numPages":12,"storeId":"S1","retailerName":"Ret","title":"Navidad"}]""")
        val catalogs = runBlocking {
            retrofit.create(CatalogsApi::class.java)
                .getCatalogsByStoreId("S1", 0, 20, "sylano", "app", false, true)
        }!!
        assertEquals(listOf("C1" to "Navidad"), catalogs.map { it.id to it.title })
        assertEquals(12, catalogs[0].numPages)
        // single() also fails if the client made more than one request.
        assertEquals("GET /_api/v1/Offers/S1?showExpireds=true -> 200", backend.log.single())
    }

    @Test
    fun aCataloguesTagsArePagedAndAMissingCatalogueFails() {
        answer("_api/v1/TagBoxes/ByCatalog/C1", """[{},{}]""")
        val api = retrofit.create(TagBoxesApi::class.java)
        // Two empty objects are enough, since only the count of parsed items is checked.
        val tags = runBlocking { api.getTagsPaginated("C1", true, 0, 2, "sylano", "app", false, null) }
        assertEquals(2, tags!!.size)
        // No file exists for C2, so the call throws; runCatching keeps the exception so its status
        // can be read.
        val missing = runCatching { runBlocking { api.getTagsPaginated("C2", true, 0, 2, "sylano", "app", false, null) } }
        assertEquals(404, (missing.exceptionOrNull() as retrofit2.HttpException).code())
    }
}
