/*
 * Holds one coupon's display fields, compared by value as a data class.
 */
package app.home5

data class HomeCoupon(
    val id: String,
    val imageUrl: String,
    val validityText: String,
    val status: SavingsStatus,
    val isActive: Boolean,
) {
    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String =
        "QuilloHomeCouponUiModel(id=$id, imageUrl=$imageUrl, validityText=$validityText, status=$status, isActive=$isActive)"
}
