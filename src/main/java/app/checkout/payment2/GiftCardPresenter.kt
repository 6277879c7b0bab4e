/*
 * Keeps one usage entry per profile gift card, each with a selected flag and an amount, and pushes
 * the list and the total of the selected amounts to the view. loadGiftCards builds the entries,
 * and the update methods change one entry by index. All of them refresh the total except
 * updateGiftCardAmount.
 */
package app.checkout.payment2

import app.base.BaseView
import presenter.BasePresenter2
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.carrefourpay.presenter.GiftCardUsage
import com.vellarix.crfmobile.model.TransactionGiftCard

class GiftCardPresenter : BasePresenter2<GiftCardPresenter.GiftCardView>() {

    private var giftCardUsages: MutableList<GiftCardUsage> = mutableListOf()

    interface GiftCardView : BaseView {
        fun showSelectedGiftCards(giftCards: List<GiftCardUsage>)
        fun setGiftCardList(giftCards: List<GiftCardUsage>)
        fun showTotal(total: Double)
    }

    fun loadGiftCards(
        initialGiftCards: List<GiftCardResponse>,
        selectedGiftCards: List<TransactionGiftCard>
    ) {
        // Cards are matched by cardCode against cardId, and the first match wins. Example: a card
        // with balance "25.50" and no match gets 25.5 and stays unselected; one matched with
        // cardAmount "10" gets 10.0 and is selected; text that doesn't parse gives 0.0.
        giftCardUsages = initialGiftCards.map { giftCard ->
            val matchedCard = selectedGiftCards.find { it.cardCode == giftCard.cardId }
            val isSelected = matchedCard != null
            val importe = if (matchedCard != null) {
                matchedCard.cardAmount.toDoubleOrNull() ?: 0.0
            } else {
                giftCard.balance?.toDoubleOrNull() ?: 0.0
            }

            GiftCardUsage(
                giftCard = giftCard,
                isSelected = isSelected,
                importe = importe
            )
        }.toMutableList()
        recalculateTotal()
    }

    /**
     * The index must fall within the list loaded earlier, or the call throws
     * IndexOutOfBoundsException.
     */
    fun updateGiftCardSelection(index: Int, amount: Double, isSelected: Boolean) {
        giftCardUsages[index].apply {
            importe = amount
            this.isSelected = isSelected
        }
        recalculateTotal()
    }

    fun updateGiftCardAmount(index: Int, amount: Double) {
        // Changes the amount without refreshing the total or the view; updateAmountAndRecalc does
        // both.
        giftCardUsages[index].importe = amount
    }

    fun refreshSelectedGiftCards() {
        getView().showSelectedGiftCards(giftCardUsages.filter { it.isSelected })
    }

    fun updateAmountAndRecalc(index: Int, amount: Double) {
        giftCardUsages[index].importe = amount
        recalculateTotal()
    }

    private fun recalculateTotal() {
        // Only selected entries count: amounts of 10.0 selected and 25.5 unselected give a total
        // of 10.0.
        getView().showTotal(giftCardUsages.filter { it.isSelected }.sumOf { it.importe })
        getView().setGiftCardList(giftCardUsages)
    }
}
