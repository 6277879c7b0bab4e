/*
 * Selects short or full registration, carried by onboarding navigation and setup events.
 */
package app.registration

enum class RegistrationFlow {
    SHORT_REGISTRATION,
    FULL_REGISTRATION
}
