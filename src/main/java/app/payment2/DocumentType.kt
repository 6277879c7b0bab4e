/*
 * Lists the kinds of identity document for UserProfile.documentType, with UNTYPED as a separate
 * sixth value.
 */
package app.payment2

enum class DocumentType {
    DNI,
    CIF,
    NIE,
    NIF,
    PASSPORT_OTHER,
    UNTYPED
}
