/*
 * Declares an empty sealed type, used as the receiver of headerContent.
 */
package app.feature.availability

sealed class ReceiptSectionState
