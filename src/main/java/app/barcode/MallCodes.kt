/*
 * Turns a nullable store type into a display label and a mall code string through two stateless
 * lookups; both treat null and unlisted types like a plain hypermarket, so neither returns null.
 */
package app.barcode

import androidx.compose.runtime.internal.StabilityInferred

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object MallCodes {

    private const val BERLANGA_OUTLET = "1743"

    /**
     * Codes are kept as text and vary in length: two characters here, four for the outlet and bio
     * codes.
     */
    private const val DEFAULT_MALL = "35"

    private const val EXPRESS_MALL = "36"
    private const val MARKET_MALL = "37"
    private const val BIO_MALL = "3853"

    @JvmStatic
    fun getBrandName(mallType: ShopPinType?): String {
        return when (mallType) {
            ShopPinType.HYPERMARKET -> "acmemart"
            // The outlet shares the hypermarket label even though getMallCode gives it a different
            // code.
            ShopPinType.HYPERMARKET_OUTLET -> "acmemart"
            ShopPinType.SUPERMARKET_CARREFOUR_EXPRESS -> "acmemart express"
            ShopPinType.SUPERMARKET_CARREFOUR_EXPRESS_CEPSA -> "acmemart express"
            ShopPinType.SUPERMARKET_CARREFOUR_MARKET -> "acmemart market"
            ShopPinType.SUPERMARKET_CARREFOUR_BIO -> "acmemart bio"
            else -> "acmemart"
        }
    }

    /** Maps a store type to its mall code; unknown or null types fall back to the default mall. */
    @JvmStatic
    fun getMallCode(mallType: ShopPinType?): String {
        val mallCode = when (mallType) {
            ShopPinType.HYPERMARKET -> DEFAULT_MALL
            ShopPinType.HYPERMARKET_OUTLET -> BERLANGA_OUTLET
            // Both express variants map to one code, so the code cannot tell them apart.
            ShopPinType.SUPERMARKET_CARREFOUR_EXPRESS,
            ShopPinType.SUPERMARKET_CARREFOUR_EXPRESS_CEPSA,
            -> EXPRESS_MALL

            ShopPinType.SUPERMARKET_CARREFOUR_MARKET -> MARKET_MALL
            ShopPinType.SUPERMARKET_CARREFOUR_BIO -> BIO_MALL
            else -> DEFAULT_MALL
        }
        return mallCode
    }
}
