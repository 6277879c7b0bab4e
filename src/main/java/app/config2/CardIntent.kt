/*
 * Lists the requests the extracts screen can send to its model. Cards are addressed by id, and the
 * URL-carrying intents hand their url on unchanged to a state, an effect or a download.
 */
package app.config2

import app.card2.FinancialBanner

sealed interface CardIntent {
    class LoadExtractsIntent(val cardId: String) : CardIntent

    class DownloadExtractIntent(val url: String) : CardIntent

    class OpenUrlIntent(val url: String) : CardIntent

    class OpenExtractIntent(val url: String) : CardIntent

    class RefreshExtractsIntent(val cardId: String) : CardIntent

    class SaveFinancialBannerIntent(val financialBanner: FinancialBanner) : CardIntent

    data object RunInitialStateIntent : CardIntent
}
