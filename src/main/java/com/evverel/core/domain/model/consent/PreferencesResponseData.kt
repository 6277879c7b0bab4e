/*
 * Pairs an optional list of consent preference entries with optional screen policy settings.
 */
package com.evverel.core.domain.model.consent

data class PreferencesResponseData(
    var listnewpreferences: List<ConsentPreferencesData>?,
    var screenPolicies: ScreenPoliciesData?
) {
    /**
     * The output is labelled PreferencesResponse, not with the class name.
     */
    override fun toString(): String =
        "PreferencesResponse(listnewpreferences=$listnewpreferences, screenPolicies=$screenPolicies)"
}
