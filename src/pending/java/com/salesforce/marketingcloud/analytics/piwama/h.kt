/*
 * Describes a page-view event for "track_view" with type code 8888, holding a URL plus an optional
 * title, item and search terms. Each value passes through a(...) once, during construction. e()
 * and the getters then use only the stored results.
 */
package com.salesforce.marketingcloud.analytics.piwama

import android.text.TextUtils

import com.salesforce.marketingcloud.internal.m

import java.util.Date

import org.json.JSONObject

internal class h @Throws(IllegalArgumentException::class) constructor(
    url: String,
    title: String?,
    item: String?,
    searchTerms: String?,
    private val timestamp: Date
) : c {

    /**
     * The url goes through a(...) with true, and the optional fields with false. Null optional
     * fields skip the call and stay null.
     */
    private val url: String = a(url, "url", true)

    private val title: String? = title?.let { a(it, "title", false) }

    private val item: String? = item?.let { a(it, "item", false) }

    private val searchTerms: String? = searchTerms?.let { a(it, "search", false) }

    override fun a(): String {
        return ""
    }

    override fun b(): String {
        return "track_view"
    }

    override fun c(): Int {
        return 8888
    }

    override fun d(): Date {
        return timestamp
    }

    /**
     * Unlike the other events, this e() does not call a(json). It writes api_endpoint and the
     * m.a-formatted timestamp itself.
     */
    override fun e(): JSONObject {
        val json = JSONObject()
        json.put("api_endpoint", b())
        json.put("timestamp", m.a(d()))
        json.put("url", url)

        // TextUtils.isEmpty rejects both null and "", so an optional key appears only when it has
        // text.
        if (!TextUtils.isEmpty(title)) {
            json.put("title", title)
        }
        if (!TextUtils.isEmpty(item)) {
            json.put("item", item)
        }
        if (!TextUtils.isEmpty(searchTerms)) {
            json.put("search", searchTerms)
        }

        return json
    }

    fun f(): String? {
        return item
    }

    fun g(): String? {
        return searchTerms
    }

    fun h(): String? {
        return title
    }

    fun i(): String {
        return url
    }
}
