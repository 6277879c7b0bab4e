/*
 * Checks derived from the registration form: whether the code went to the current e-mail, pending
 * code activity, and e-mail normalization.
 */
package app.flags

import app.registration.RegistrationFormState

fun RegistrationFormState.isEmailMatchingStored(): Boolean =
    emailOtpSentTo != null && emailOtpSentTo == normalizedEmail()

fun RegistrationFormState.hasPendingChanges(): Boolean =
    phoneOtpRequested || emailOtpTimer != 0L || phoneOtpExpiresAtMillis != null

/**
 * Blank or whitespace-only input gives null.
 */
fun RegistrationFormState.normalizedEmail(): String? =
    email.trim().takeIf { it.isNotEmpty() }?.lowercase()
