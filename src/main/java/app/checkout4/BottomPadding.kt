/*
 * Adds an extra amount to a default bottom padding only when it is positive, so 16 plus -8 gives
 * 16.
 */
package app.checkout4

fun calculateBottomPadding4(
    defaultPaddingBottom: Int,
    navigationBarInset: Int
) = defaultPaddingBottom + navigationBarInset.let { if (it > 0) it else 0 }

fun calculateBottomPadding5(
    defaultPaddingBottom: Int,
    checkoutBarHeight: Int
) = defaultPaddingBottom + checkoutBarHeight.let { if (it > 0) it else 0 }
