/*
 * Pairs a list of purchases with the offsets that go with it.
 */
package purchases

class PurchaseList(
    val purchases: List<PurchaseItem>,
    val purchaseOffsets: PurchaseOffsets
)
