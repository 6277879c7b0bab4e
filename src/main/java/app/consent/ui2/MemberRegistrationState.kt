/*
 * Holds the document inputs and the check outcome. memberState defaults to null, and documentType
 * defaults to DNI.
 */
package app.consent.ui2

import identity.document.DocumentType

data class MemberRegistrationState(
    val documentType: DocumentType = DocumentType.DNI,
    val documentNumber: String = "",
    val memberState: MemberCheckResult? = null,
    val isLoading: Boolean = false
)
