/*
 * Models the outcomes of a customer lookup as a sealed set: a mismatch, an existing account tagged
 * with its source, or an offline customer carrying a member-check result.
 */
package app.registration

import app.consent.ui2.MemberCheckResult

sealed interface CustomerLookupResult {
    data class EmailMismatch(val dni: String) : CustomerLookupResult

    data class ExistingAccount(
        val dni: String,
        val email: String,
        val source: ExistingAccountSource
    ) : CustomerLookupResult

    enum class ExistingAccountSource { OnCustomer, NewRegistrationIdentify }

    data class OfflineClubCustomer(
        val dni: String,
        val memberState: MemberCheckResult
    ) : CustomerLookupResult

    /**
     * Narrows memberState to the Email variant, whereas OfflineClubCustomer accepts any
     * MemberCheckResult.
     */
    data class OfflineEmailCustomer(
        val dni: String,
        val email: String,
        val memberState: MemberCheckResult.Email
    ) : CustomerLookupResult
}
