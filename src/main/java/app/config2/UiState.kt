package app.config2

import android.net.Uri
import app.card2.Card as Card2
import app.card2.FinancialBanner
import extract.Extract

/**
 * UI state sealed interface.
 * This interface defines all possible UI states that the screen can display.
 *
 * Available states:
 * - InitialState: Initial state when screen is first shown
 * - LoadingState: Loading state during processing
 * - LoadedState: Loaded state with extracts and cards
 * - UriState: State holding a URI
 * - WebUrlState: State holding a web URL
 * - UrlState: State holding a URL
 * - IntentState: State holding the current intent
 */
sealed interface UiState {
    /**
     * Singleton with no payload, so it compares equal to itself wherever it is checked; it is the
     * state before any URL, URI or intent arrives.
     */
    data object InitialState : UiState

    /**
     * Plain class, not a data class, so two UrlState values with the same url are not equal and
     * each one counts as a new state.
     */
    class UrlState(
        val url: String,
    ) : UiState

    /**
     * Intent state.
     *
     * Represents a state that holds the intent currently being processed.
     *
     * @param currentIntent The CardIntent object currently being processed
     */
    class IntentState(
        val currentIntent: CardIntent,
    ) : UiState

    /**
     * Loading state for processing operations.
     */
    data object LoadingState : UiState

    /**
     * Success state with extracted data and cards.
     *
     * @param extracts List of extracted data entities
     * @param cards List of card data for UI display
     * @param financialBanner Optional financial banner
     */
    class LoadedState(
        val extracts: List<Extract>,
        val cards: List<Card2>,
        val financialBanner: FinancialBanner?,
    ) : UiState

    /**
     * State holding a URI.
     *
     * @param uri The URI to process
     */
    class UriState(
        val uri: Uri,
    ) : UiState

    /**
     * State holding a web URL.
     *
     * @param url The web URL to process
     */
    class WebUrlState(
        val url: String,
    ) : UiState
}
