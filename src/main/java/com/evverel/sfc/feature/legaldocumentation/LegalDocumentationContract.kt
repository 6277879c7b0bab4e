/*
 * One intent and three states for the legal documentation screen; only ShowWeb carries data, a web
 * page address.
 */
package com.evverel.sfc.feature.legaldocumentation

sealed interface LegalDocumentationIntent {
    data object OpenDocumentation : LegalDocumentationIntent
}

sealed interface LegalDocumentationState {
    data object Initial : LegalDocumentationState
    data object ShowNative : LegalDocumentationState
    data class ShowWeb(val url: String) : LegalDocumentationState
}
