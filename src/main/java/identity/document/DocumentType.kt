/*
 * Classifies a document number as DNI, passport or NIE, and maps each type to a backend code and
 * to the matching app.password DocumentType.
 */
package identity.document

import app.barcode.FormValidator

enum class DocumentType(
    val backendCode: String,
    val marcelDocumentType: app.password.DocumentType
) {
    DNI("0", app.password.DocumentType.DNI),
    PASSPORT("2", app.password.DocumentType.PASSPORT),
    NIE("3", app.password.DocumentType.NIE);

    fun matches(documentNumber: String): Boolean = when (this) {
        // DNI and NIE reject input that has surrounding whitespace.
        DNI -> documentNumber.isTrimmed() && FormValidator.isValidDni(documentNumber)
        NIE -> documentNumber.isTrimmed() && FormValidator.isValidNie(documentNumber)
        PASSPORT -> FormValidator.isValidPassport(documentNumber)
    }

    companion object {
        /**
         * The input is trimmed and uppercased before matching, so the isTrimmed checks always pass
         * here; if several types match, DNI wins, then PASSPORT, then NIE.
         */
        fun fromNumber(documentNumber: String): DocumentType? = documentNumber
            .trim()
            .uppercase()
            .let { number -> entries.firstOrNull { type -> type.matches(number) } }

        fun fromMarcelType(documentType: app.password.DocumentType) = DocumentType.entries.first { it.marcelDocumentType == documentType }
    }
}
