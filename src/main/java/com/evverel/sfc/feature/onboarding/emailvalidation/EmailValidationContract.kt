/*
 * One fetch intent and a Details state carrying a name and an email for the email validation
 * screen.
 */
package com.evverel.sfc.feature.onboarding.emailvalidation

sealed interface EmailValidationIntent {
    data object EmailDetailsFetch : EmailValidationIntent
}

sealed interface EmailValidationState {
    data object Initial : EmailValidationState
    data class Details(val name: String, val email: String) : EmailValidationState
}
