/*
 * Marketing consent states; OFF_EMAIL, OFF_EMAIL_PHONE and OFF_PHONE change onboarding step
 * counting.
 */
package app.registration

enum class MarketingPreference {
    ON, OFF, OFF_EMAIL, OFF_EMAIL_PHONE, OFF_PHONE, NEW
}
