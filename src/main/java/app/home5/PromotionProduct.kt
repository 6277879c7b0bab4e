/*
 * Holds a promoted product's id, title and image link, compared by value.
 */
package app.home5

data class PromotionProduct(
    val id: String,
    val title: String,
    val imageUrl: String,
) {
    override fun toString(): String =
        "QuilloPromotionProductUiModel(id=$id, title=$title, imageUrl=$imageUrl)"
}
