package offers2

data class ProductRequest(
    val id: String,
    val ean13: String?,
    val quantity: Int?,
    val site: String?,
    val typeOfCut: String?,
    val offerId: String?,
) {
    // An offer id of "c4" (any case) counts as no offer.
    val offerIdOrEmpty: String
        get() = if (this.offerId?.lowercase() == "c4") {
            ""
        } else {
            // A null offer id also becomes an empty string, so callers never receive null.
            this.offerId ?: ""
        }
}
