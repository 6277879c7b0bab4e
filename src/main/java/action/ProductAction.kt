package action

/**
 * What a product or filter row asks its listener to do; [value] is the tag passed along.
 */
enum class ProductAction(private val tag: String) {
    TODO("todo"),
    ADD_FAVORITE("add_favorite"),
    SEE_SPONSORED_CAMPAIGN("see_sponsored_campaign"),
    DELETED_CATEGORY("deleted_category"),
    CATEGORY_IS_SELECTED("category_is_selected"),
    CATEGORY_IS_NOT_SELECTED("category_is_not_selected");

    fun value(): String = tag
}
