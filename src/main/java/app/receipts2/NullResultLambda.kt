/*
 * A singleton function that accepts any argument, null included, and returns null.
 */
package app.receipts2

object NullResultLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
