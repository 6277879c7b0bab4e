/*
 * Models one element of a preference entry's dependencies list, with its section, name, value,
 * texts, order, references and type, all nullable and mapped by Gson.
 */
package com.vellarix.crfmobile.model.consent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DependencyNewPreference {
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
     * A nullable Boolean, so a missing or null key stays null and is not read as false.
     */
    @Expose
    @SerializedName("value")
    var value: Boolean? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("order")
    var order: Int? = null

    @Expose
    @SerializedName("textRef")
    var textRef: String? = null

    @Expose
    @SerializedName("ref")
    var ref: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    /**
     * Typed as Any, so Gson produces generic maps and lists for nested entries rather than typed
     * objects.
     */
    @Expose
    @SerializedName("dependencies")
    var dependencies: List<Any>? = null

    override fun toString(): String {
        return "DependencyNewPreference(section=$section, sectionName=$sectionName, preferenceName=$preferenceName, value=$value, title=$title, description=$description, order=$order, textRef=$textRef, ref=$ref, type=$type, dependencies=$dependencies)"
    }
}
