/*
 * Models each state the chat screen can be in: loading, an active conversation, an error, a terms
 * page, or an embedded web view.
 */
package chatstate

import app.chat.ClubIAMessage
import app.config.ClubIALegalOption

sealed interface ConversationState {
    data object Loading : ConversationState
    /**
     * Only messages lacks a default, so a fresh conversation needs just its message list; the
     * legal warning and legalOptions default to fixed texts and LegalLinks.links.
     */
    data class Conversation(
        val query: String = "",
        val isFirstTime: Boolean = true,
        val isMessageError: Boolean = false,
        val messages: List<ClubIAMessage>,
        val actions: List<String> = emptyList(),
        val legalWarningChat: String? =  "Está interactuando con una inteligencia artificial sin supervisión humana. Las respuestas pueden contener errores y no constituyen asesoramiento profesional. Le recomendamos no compartir datos personales, especialmente sensibles. Consulte nuestras [Condiciones de uso](https://www.retailer.example/condiciones-uso-clubia/mas-info/) y la [Política de privacidad](https://www.retailer.example/politica-de-privacidad/mas-info/clubia/).",
        val legalOptions: List<ClubIALegalOption> = LegalLinks.links,
        val isAnalysingMessage: Boolean = false,
        val analysingWaitingMessage: String = "",
        val pendingMessage: ClubIAMessage? = null,
        val recommendations: List<String> = emptyList()
    ) : ConversationState
    /**
     * Unlike Conversation, Error has no defaults, so the caller must pass the legal texts
     * explicitly.
     */
    data class Error(
        val legalWarningChat: String?,
        val legalOptions: List<ClubIALegalOption>
    ) : ConversationState

    data class ShowTerms(
        val title: String,
        val description: String
    ) : ConversationState

    /**
     * Carries the state shown before the web view, so that state can be restored when the web view
     * is left.
     */
    data class WebView(
        val url: String,
        val previousState: ConversationState
    ) : ConversationState
}
