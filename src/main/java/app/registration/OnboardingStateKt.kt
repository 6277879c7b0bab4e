/*
 * Derives step, progress and countdown values from RegistrationFormState without changing it;
 * currentStep is a 1-based index into availableSteps, and both countdowns share one helper that
 * rounds up or falls back to fixed seconds.
 */
package app.registration

internal fun RegistrationFormState.lastStep(): RegistrationStep? {
    // Step 1 maps to index 0; a zero or out-of-range step gives null.
    return availableSteps.getOrNull(currentStep - 1)
}

internal fun RegistrationFormState.sessionTimeoutSeconds(): Int {
    return (emailOtpTimer ?: 300L).toInt()
}

internal fun RegistrationFormState.remainingSessionSeconds(nowMillis: Long = System.currentTimeMillis()): Int {
    return secondsLeft(
        expiresAtMillis = emailOtpExpiresAtMillis,
        fallbackSeconds = sessionTimeoutSeconds(),
        nowMillis = nowMillis
    )
}

internal fun RegistrationFormState.isFinished(): Boolean = isRegistrationComplete || isAtFinalStep()

internal fun RegistrationFormState.isAtFinalStep(): Boolean = lastStep() == RegistrationStep.NewUserStepFour

internal fun RegistrationFormState.fallbackSeconds(): Int {
    return 10 * 60
}

internal fun RegistrationFormState.remainingCodeSeconds(nowMillis: Long = System.currentTimeMillis()): Int {
    return secondsLeft(
        expiresAtMillis = phoneOtpExpiresAtMillis,
        fallbackSeconds = fallbackSeconds(),
        nowMillis = nowMillis
    )
}

private fun secondsLeft(expiresAtMillis: Long?, fallbackSeconds: Int, nowMillis: Long): Int {
    // With no expiry the full fallback is returned, e.g. 600 seconds for the code timer.
    if (expiresAtMillis == null) return fallbackSeconds

    // Clamping keeps the result non-negative; 1001 ms left gives (1001+999)/1000 = 2 seconds.
    val millisLeft = (expiresAtMillis - nowMillis).coerceAtLeast(0L)
    // Rounds the remaining time up to whole seconds.
    return ((millisLeft + 999L) / 1000L).toInt()
}

val RegistrationFormState.isNotAtFinalStep
    get() = !isAtFinalStep()

internal fun RegistrationFormState.progressStep(): Int {
    // Outside the OFF_PHONE cases, currentStep is capped at maxStep.
    return when {
        // With OFF_PHONE, progress follows the step shown, so phone validation through step four
        // count as 1 to 4.
        clientStatus == MarketingPreference.OFF_PHONE && lastStep() == RegistrationStep.PhoneValidationStep -> 1
        clientStatus == MarketingPreference.OFF_PHONE && lastStep() == RegistrationStep.NewUserStepTwo -> 2
        clientStatus == MarketingPreference.OFF_PHONE && lastStep() == RegistrationStep.NewUserStepThree -> 3
        clientStatus == MarketingPreference.OFF_PHONE && lastStep() == RegistrationStep.NewUserStepFour -> 4
        else -> currentStep.coerceAtMost(maxStep())
    }
}

internal fun RegistrationFormState.maxStep(): Int =
    when (clientStatus) {
        // Email opt-outs cap progress at 3.
        MarketingPreference.OFF_EMAIL, MarketingPreference.OFF_EMAIL_PHONE -> 3
        MarketingPreference.OFF_PHONE -> totalSteps
        else -> totalSteps
    }
