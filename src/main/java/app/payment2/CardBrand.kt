/*
 * Sealed interface with four singleton brands, so a `when` over CardBrand can be exhaustive
 * without an else branch.
 */
package app.payment2

sealed interface CardBrand {
    object FirstBrand : CardBrand

    object SecondBrand : CardBrand

    object ThirdBrand : CardBrand

    object FourthBrand : CardBrand

}
