/*
 * Sends finder requests through RetrofitService and passes each asynchronous response to the
 * caller's Callback, logging the request first. Product search keeps its call in searchCall, so
 * starting a new search cancels the previous one. The other fetches create fresh calls that are
 * never tracked or cancelled here. Every request carries site "app", and three of the five also
 * carry language "es".
 */
package app.network.response

import androidx.compose.runtime.internal.StabilityInferred
import app.search.model.SortOption
import network.RetrofitService
import logging.Logger2
import retrofit2.Call
import retrofit2.Callback

@StabilityInferred(parameters = 0)
class SearchClient {
    private val site = "app"
    private val language = "es"
    /**
     * Only searchProducts sets this, so it stays uninitialized until then; that is why
     * cancelSearch checks isInitialized first.
     */
    lateinit var searchCall: Call<String>

    fun searchProducts(start: Int?, searchName: String, sortByPrice: SortOption, filters: List<String>?, callback: Callback<String>) {

        // Cancelar cualquier búsqueda previa
        cancelSearch()

        // Requests a page of 24 products from offset start, sorted by sortByPrice.wsValue, with
        // the filters combined using "OR".
        searchCall = RetrofitService.instance.finderService.searchProduct(
            searchName,
            site,
            language,
            24,
            start,
            sortByPrice.wsValue,
            filters,
            "OR"
        )

        Logger2.log(searchCall.request().toString())
        searchCall.enqueue(callback)
    }

    fun cancelSearch() {
        if (this::searchCall.isInitialized) {
            searchCall.cancel()
        }
    }

    fun fetchAutoComplete(searchName: String, callback: Callback<String>) {
        val call = RetrofitService.instance.finderService.getAutoCompleteSearch(searchName, site)
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }

    fun fetchNextQueries(searchName: String, callback: Callback<String>) {
        val call = RetrofitService.instance.finderService.getNextQueries(searchName, site, language)
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }

    fun fetchRelatedTags(searchName: String, callback: Callback<String>) {
        val call = RetrofitService.instance.finderService.getRelatedTags(
            searchName, site, language
        )
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }

    fun fetchSuggestions(callback: Callback<String>) {
        val call = RetrofitService.instance.finderService.getSuggestions(site)
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
