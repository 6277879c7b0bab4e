/*
 * Pairs each identity document type with the three string resources its field uses: the name
 * shown, the placeholder and the error message.
 */
package app.password

import androidx.annotation.StringRes
import com.vellarix.crfmobile.R

/** The identity document types the design system's document field offers. */
enum class DocumentType(
    @StringRes val displayNameRes: Int,
    @StringRes val placeholderRes: Int,
    @StringRes val errorMessageRes: Int,
) {
    DNI(R.string.document_type_dni, R.string.document_placeholder_dni, R.string.document_error_dni),
    NIE(R.string.document_type_nie, R.string.document_placeholder_nie, R.string.document_error_nie),
    PASSPORT(R.string.document_type_passport, R.string.document_placeholder_passport, R.string.document_error_passport),
}
