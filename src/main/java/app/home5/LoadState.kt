/*
 * Tracks a list load: loading, failed, empty or with items.
 */
package app.home5

sealed interface LoadState<out T> {
    data object Loading : LoadState<Nothing>
    data object Error : LoadState<Nothing>
    data object Empty : LoadState<Nothing>
    data class Content<out T>(val items: List<T>) : LoadState<T>
}
