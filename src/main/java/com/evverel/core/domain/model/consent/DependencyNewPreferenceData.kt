/*
 * Mutable holder for one preference that depends on others: its section, name, boolean value,
 * display text, order, type and untyped dependencies. Every field defaults to null, so the class
 * can be built with no arguments.
 */
package com.evverel.core.domain.model.consent

import com.google.gson.annotations.Expose

data class DependencyNewPreferenceData
constructor(

    @Expose
    var section: String? = null,

    @Expose
    var sectionName: String? = null,

    @Expose
    var preferenceName: String? = null,

    @Expose
    var value: Boolean? = null,

    @Expose
    var title: String? = null,

    @Expose
    var description: String? = null,

    @Expose
    var order: Int? = null,

    @Expose
    var textRef: String? = null,

    @Expose
    var ref: String? = null,

    @Expose
    var type: String? = null,

    @Expose
    var dependencies: List<Any>? = null

)
