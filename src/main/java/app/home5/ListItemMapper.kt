/*
 * Maps a list position to a value by applying the transform to the item at that index.
 */
package app.home5

private class ListItemMapper(
    private val transform: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * An index outside the list throws IndexOutOfBoundsException before the transform runs.
     */
    override fun invoke(index: Int): Any = transform(items[index])
}
