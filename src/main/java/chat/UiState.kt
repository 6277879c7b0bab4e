/*
 * Screen status with exactly two stateless cases, Loading and Ready.
 */
package chat

sealed interface UiState {
    object Loading : UiState
    object Ready : UiState
}
