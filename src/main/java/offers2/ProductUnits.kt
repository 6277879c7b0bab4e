/*
 * Pairs an SKU id with a unit count; id stays private.
 */
package offers2

class ProductUnits(
    private val id: String,
    val skuId: String,
    val units: Int,
)
