/*
 * Lists the inputs that drive MemberRegistrationState: edits to the document type and number, a
 * request to validate them, and a reset of the member check result.
 */
package app.consent.ui2

import identity.document.DocumentType

sealed interface MemberRegistrationAction {
    data class DocumentTypeChanged(val documentType: DocumentType) : MemberRegistrationAction
    data class DocumentNumberChanged(val documentNumber: String) : MemberRegistrationAction
    data object ValidateDocument : MemberRegistrationAction
    data object ClearMemberState : MemberRegistrationAction
}
