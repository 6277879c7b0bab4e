/*
 * Holds screen policy settings: a URL and two flags, each nullable and null by default.
 */
package com.evverel.core.domain.model.consent

import com.google.gson.annotations.Expose

data class ScreenPoliciesData(
    @Expose
    var url: String? = null,
    @Expose
    var blocker: Boolean? = null,
    @Expose
    var showScreen: Boolean? = null,
) {
    override fun toString(): String =
        "ScreenPolicies(url=$url, blocker=$blocker, showScreen=$showScreen)"
}
