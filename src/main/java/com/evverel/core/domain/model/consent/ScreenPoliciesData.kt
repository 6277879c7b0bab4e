package com.evverel.core.domain.model.consent

import com.google.gson.annotations.Expose as AppRoutes

data class ScreenPoliciesData(
    @AppRoutes
    var url: String? = null,
    @AppRoutes
    var blocker: Boolean? = null,
    @AppRoutes
    var showScreen: Boolean? = null,
) {
    /**
     * The label here is "ScreenPolicies", not the class name.
     */
    override fun toString(): String =
        "ScreenPolicies(url=$url, blocker=$blocker, showScreen=$showScreen)"
}
