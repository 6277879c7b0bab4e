/*
 * Models one consent preference inside a section, with its value, texts, order, type and
 * references, a typed list of dependent preferences, and a visibility flag that stays on the
 * client.
 */
package com.vellarix.crfmobile.model.consent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListNewPreferenceDatum {

    @Expose
    @SerializedName("section")
    var section: String? = null

    @Expose
    @SerializedName("sectionName")
    var sectionName: String? = null

    @Expose
    @SerializedName("preferenceName")
    var preferenceName: String? = null

    /**
     * Null when the key is missing or null in JSON, which is different from an explicit false.
     */
    @Expose
    @SerializedName("value")
    var value: Boolean? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("order")
    var order: Int? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    /**
     * Each entry is parsed as a DependencyNewPreference, whose own dependencies stay untyped.
     */
    @Expose
    @SerializedName("dependencies")
    var dependencies: List<DependencyNewPreference>? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("textRef")
    var textRef: String? = null

    @Expose
    @SerializedName("ref")
    var ref: String? = null

    var shouldBeVisibleUI = true

    override fun toString(): String {
        return "ListNewPreferenceDatum(section=$section, sectionName=$sectionName, preferenceName=$preferenceName, value=$value, title=$title, order=$order, type=$type, dependencies=$dependencies, description=$description, textRef=$textRef, ref=$ref)"
    }
}
