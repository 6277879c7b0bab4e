/*
 * Carries the inputs for a toys letter: text fields default to empty strings, while the icons and
 * toyList default to null.
 */
package app.promotion.model

import com.evverel.core.domain.model.shoplist.ShopListProduct

data class ToysLetterData(
    val name: String? = "",
    val age: String? = "",
    val behavior: String? = "",

    val receiver: String? = "",
    val receiverDearIcon: Int? = null,
    val receiverIcon: Int? = null,
    val toyList: List<ShopListProduct>? = null,
)
