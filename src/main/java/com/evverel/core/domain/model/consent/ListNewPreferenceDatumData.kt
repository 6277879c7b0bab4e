/*
 * Holds one preference entry: its section, title, order, type, dependencies and text references,
 * plus a UI visibility flag that has no @Expose mark and so is skipped by a Gson set to need it.
 */
package com.evverel.core.domain.model.consent

import com.google.gson.annotations.Expose

/**
 * Every parameter has a default, so an empty instance can be built; shouldBeVisibleUI still counts
 * in equals and hashCode.
 */
data class ListNewPreferenceDatumData(
    @Expose var section:String? = null,
    @Expose var sectionName: String? = null,
    @Expose var preferenceName : String? = null,
    @Expose var value: Boolean? = null,
    @Expose var title: String? = null,
    @Expose var order: Int? = null,
    @Expose var type: String? = null,
    @Expose var dependencies: List<DependencyNewPreferenceData>? = null,
    @Expose var description: String? = null,
    @Expose var textRef: String? = null,
    @Expose var ref: String? = null,
    var shouldBeVisibleUI: Boolean = true
) {
    // shouldBeVisibleUI is left out of the string form.
    override fun toString(): String =
        "ListNewPreferenceDatum(section=$section, sectionName=$sectionName, preferenceName=$preferenceName, " +
            "value=$value, title=$title, order=$order, type=$type, dependencies=$dependencies, " +
            "description=$description, textRef=$textRef, ref=$ref)"
}
