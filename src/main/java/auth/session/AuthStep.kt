/*
 * Names the two authentication stages passed to the card management service.
 */
package auth.session

enum class AuthStep {
    ONBOARDING,
    LOGIN,
}
