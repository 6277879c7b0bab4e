/*
 * Wraps an optional policy text that is null by default.
 */
package com.evverel.core.domain.model.consent

data class TextPoliciesLoginResponseData(
    var textPolicies: String? = null
)
