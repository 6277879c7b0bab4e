/*
 * Defines the actions CardViewModel accepts; each case carries the card id, url or list position
 * its handler needs, while DismissIntent carries nothing.
 */
package app.cards2

sealed interface CardIntent {
    class LoadCardIntent(val cardId: String): CardIntent

    class OpenUrlIntent(val url: String): CardIntent

    class CheckHistoryIntent(val url: String): CardIntent

    class ViewExtractIntent(val url: String): CardIntent

    object DismissIntent: CardIntent

    class SelectPositionIntent(val position: Int): CardIntent
    class DownloadExtractIntent(val url: String): CardIntent
}
