/*
 * Converts purchase responses into the purchases module's PurchaseItem and PurchaseList models,
 * turning every missing string into an empty string. There are two entry points and no shared
 * state. mapOrders walks the Ticket2 entries of a PurchaseList. mapResult walks the Purchase
 * entries and offsets of a PurchaseResponse. Both send their type field through a when-lookup that
 * returns null for unmatched values, and the item builders then fall back to HYPERMARKET.
 */
package app.mapper2

import app.purchase.FinancingStatus
import app.purchase.Offsets
import app.purchase.OrderState
import app.purchase.OriginType
import app.purchase.Purchase
import app.purchase.PurchaseList
import app.purchase.PurchaseResponse
import app.purchase.PurchaseType
import app.purchase.Ticket2
import com.vellarix.crfmobile.model.OrderStateDetail
import purchases.PurchaseItem
import purchases.PurchaseOffsets

/**
 * Builds PurchaseItem lists from two response shapes: Ticket2 orders with isHighlighted true, and
 * Purchase entries with isHighlighted false.
 */
object OrderMapper {
    /**
     * A null response or a null purchases list gives an empty list; otherwise there is one
     * PurchaseItem per Ticket2, in the same order.
     */
    fun mapOrders(response: PurchaseList?): List<PurchaseItem> {
        return response?.purchases?.map {
            mapOrderItem(it)
        } ?: emptyList()
    }

    /**
     * Mall id, purchase number id and the state description have no source here and are left empty.
     * Financing is always NOT_AVAILABLE for orders.
     */
    private fun mapOrderItem(response: Ticket2): PurchaseItem {
        return PurchaseItem(
            purchaseType = mapOriginType(response.origin) ?: purchases.PurchaseType.HYPERMARKET,
            purchaseDate = response.purchaseDate ?: "",
            purchaseDetailUrl = response.purchaseDetailUrl ?: "",
            mallId = "",
            purchaseNumberId = "",
            mallName = response.mallName ?: "",
            orderStateDetail = OrderStateDetail(
                code = response.purchaseTypeDetailCode ?: "",
                description = ""
            ),
            purchaseId = response.purchaseId ?: "",
            amount = response.amount,
            financingType = FinancingStatus.NOT_AVAILABLE,
            sfc = "",
            isHighlighted = true
        )
    }

    /**
     * The three matched values map to the enum entry of the same name in the purchases package.
     * Null or any other value returns null, which mapStation replaces with HYPERMARKET.
     */
    private fun mapPurchaseType(purchaseType: PurchaseType?): purchases.PurchaseType? {
        return when (purchaseType) {
            PurchaseType.ONLINE_ORDER -> purchases.PurchaseType.ONLINE_ORDER
            PurchaseType.HYPERMARKET -> purchases.PurchaseType.HYPERMARKET
            PurchaseType.REFUELING -> purchases.PurchaseType.REFUELING
            else -> null
        }
    }

    /**
     * The origin names differ from the target names: HIPER becomes HYPERMARKET and FUELSTATION
     * becomes REFUELING. Because null and unmatched origins also become HYPERMARKET in
     * mapOrderItem, a missing origin cannot be told apart from HIPER afterwards.
     */
    private fun mapOriginType(originType: OriginType?): purchases.PurchaseType? {
        return when (originType) {
            OriginType.ONLINE -> purchases.PurchaseType.ONLINE_ORDER
            OriginType.HIPER -> purchases.PurchaseType.HYPERMARKET
            OriginType.FUELSTATION -> purchases.PurchaseType.REFUELING
            else -> null
        }
    }

    /**
     * Only 1 and 2 carry meaning: 2 gives FINANCED, while 0, negative numbers and any other value
     * give NOT_AVAILABLE.
     */
    private fun parseAvailability(financingType: Int): FinancingStatus {
        return when (financingType) {
            1 -> FinancingStatus.AVAILABLE
            2 -> FinancingStatus.FINANCED
            else -> FinancingStatus.NOT_AVAILABLE
        }
    }

    /**
     * Copies the order state's code and description into an OrderStateDetail. A null state gives
     * both fields as empty strings, so the result is never null.
     */
    private fun mapAmount(response: OrderState?): OrderStateDetail {
        return OrderStateDetail(
            code = response?.code ?: "",
            description = response?.description ?: ""
        )
    }

    /**
     * When financingType ("fundable") is null the status is NOT_AVAILABLE. A non-null value is passed through
     * toInt() before it is looked up.
     */
    private fun mapStation(response: Purchase): PurchaseItem {
        return PurchaseItem(
            purchaseType = mapPurchaseType(response.purchaseType) ?: purchases.PurchaseType.HYPERMARKET,
            purchaseDate = response.purchaseDate ?: "",
            purchaseId = response.purchaseId ?: "",
            purchaseNumberId = response.purchaseNumberId ?: "",
            mallId = response.mallId ?: "",
            mallName = response.mallName ?: "",
            orderStateDetail = mapAmount(response.orderStateDetail),
            purchaseDetailUrl = response.purchaseDetailUrl ?: "",
            amount = response.amount,
            financingType = response.financingType?.toInt()
                ?.let { parseAvailability(it) }
                ?: FinancingStatus.NOT_AVAILABLE,
            sfc = response.sfc ?: "",
            isHighlighted = false
        )
    }

    /**
     * Copies all six offset and count fields one-for-one, with no checks or conversion.
     */
    private fun mapSummary(response: Offsets): PurchaseOffsets {
        return PurchaseOffsets(
            ticketOffset = response.ticketOffset,
            currentTickets = response.currentTickets,
            atgnfOffset = response.atgnfOffset,
            currentAtgnfOrders = response.currentAtgnfOrders,
            atgfOffset = response.atgfOffset,
            currentAtgfOrders = response.currentAtgfOrders
        )
    }

    /**
     * Never returns null: a null response yields an empty purchases list and offsets built from a
     * default-constructed Offsets.
     */
    fun mapResult(response: PurchaseResponse?): purchases.PurchaseList {
        return purchases.PurchaseList(
            purchases = response?.purchases?.map { mapStation(it) } ?: emptyList(),
            purchaseOffsets = mapSummary(response?.offsets ?: Offsets())
        )
    }
}
