/*
 * Thin helpers around DocumentType for detecting and checking document numbers, plus a mapping
 * from preference data to ConsentItem.
 */
package identity.document

import app.consent6.ConsentItem
import com.evverel.core.domain.model.consent.ListNewPreferenceDatumData

internal fun String.isTrimmed() = this == trim()

fun findDocumentType(documentNumber: String): DocumentType? = DocumentType.fromNumber(documentNumber)

/**
 * A number counts as valid when some DocumentType matches its trimmed, uppercased form.
 */
fun String.isValidNumber() = findDocumentType(this) != null

fun String.matchesType(documentType: DocumentType): Boolean = documentType.matches(this)

fun ListNewPreferenceDatumData.toPreference(id: Int) = ConsentItem(
    id = id,
    title = title ?: "",
    description = description ?: "",
    preferenceName = preferenceName.toString(),
    urlRef = ref ?: "",
    isAccepted = value ?: false
)
