/*
 * Models the outcomes of a member check as a closed set of cases. Three cases carry a transaction
 * id together with email and/or phone and document data. The others are no result, an
 * already-registered member identified by email, and a new member.
 */
package app.consent.ui2

import identity.document.DocumentType

sealed interface MemberCheckResult {
    /**
     * Carries no data. MemberRegistrationState uses null rather than None as its default, so both
     * can stand for "no result".
     */
    data object None : MemberCheckResult
    data class Email(
        val transactionId: String,
        val email: String
    ) : MemberCheckResult

    data class Phone(
        val transactionId: String,
        val documentType: DocumentType,
        val documentNumber: String,
        val phone: String
    ) : MemberCheckResult

    data class EmailPhone(
        val transactionId: String,
        val documentType: DocumentType,
        val email: String,
        val phone: String
    ) : MemberCheckResult

    data class AlreadyMember(
        val email: String
    ) : MemberCheckResult

    data object NewMember : MemberCheckResult
}
