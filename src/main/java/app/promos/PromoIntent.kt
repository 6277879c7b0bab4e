/*
 * Intents that a promotions product view model handles: loading products, looking up the user
 * name, cart adds, quantity edits and refreshing favorite icons.
 */
package app.promos

import com.evverel.core.domain.model.promos.MyPromosProduct

sealed interface PromoIntent{
    class LoadProductsIntent(val products: List<MyPromosProduct>): PromoIntent
    data object GetUserNameIntent: PromoIntent
    class AddToCartIntent(val product: MyPromosProduct, val quantity: Int) : PromoIntent
    /**
     * The value is raw text, which the handler turns into a quantity.
     */
    class SetQuantityInputIntent(val product: MyPromosProduct, val value: String): PromoIntent
    class ChangeQuantityIntent(val product: MyPromosProduct, val quantity: Int): PromoIntent
    data object UpdateFavorites : PromoIntent
}
