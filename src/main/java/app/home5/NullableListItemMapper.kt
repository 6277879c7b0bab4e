/*
 * Maps a list index to the transform of the item at that index, and the result may be null.
 */
package app.home5

private class NullableListItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
