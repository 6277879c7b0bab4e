/*
 * Wraps a list of ProductUnits, each pairing an SKU with units.
 */
package offers2

class ProductList(
    val products: List<ProductUnits>,
)
