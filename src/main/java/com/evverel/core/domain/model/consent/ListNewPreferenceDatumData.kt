package com.evverel.core.domain.model.consent

import com.google.gson.annotations.Expose as AppRoutes

/**
 * All fields but shouldBeVisibleUI are nullable with null defaults, so a partial payload still
 * builds; shouldBeVisibleUI defaults to true and sits outside the custom toString. Being a data
 * class, equals and hashCode still compare shouldBeVisibleUI, so two items that print alike can
 * differ.
 */
data class ListNewPreferenceDatumData(
    @AppRoutes var section:String? = null,
    @AppRoutes var sectionName: String? = null,
    @AppRoutes var preferenceName : String? = null,
    @AppRoutes var value: Boolean? = null,
    @AppRoutes var title: String? = null,
    @AppRoutes var order: Int? = null,
    @AppRoutes var type: String? = null,
    @AppRoutes var dependencies: List<DependencyNewPreferenceData>? = null,
    @AppRoutes var description: String? = null,
    @AppRoutes var textRef: String? = null,
    @AppRoutes var ref: String? = null,
    var shouldBeVisibleUI: Boolean = true
) {
    // shouldBeVisibleUI is left out of the string form.
    override fun toString(): String =
        "ListNewPreferenceDatum(section=$section, sectionName=$sectionName, preferenceName=$preferenceName, " +
            "value=$value, title=$title, order=$order, type=$type, dependencies=$dependencies, " +
            "description=$description, textRef=$textRef, ref=$ref)"
}
