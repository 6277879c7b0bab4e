/*
 * Declares access to a nullable card list and a current card selection.
 */
package app.ui.payment

import com.vellarix.crfmobile.model.Card

interface CardSelection {
    fun hasSavedCards(): Boolean

    fun selectCard(card: Card)

    fun getCards(): List<Card>?

    fun getSelectedCard(): Card?
}
