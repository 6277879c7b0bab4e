package common

import app.card3.CardConfig
import app.card3.CardPin

/** Reads a card's configuration; [Params.cardId] names the card. */
interface CardConfigRequest : UseCase<CardConfigRequest.Params, CardConfig> {
    data class Params(val cardId: String)
}

/** Switches a card on or off; [Params.data] is "enabled" or "disabled". */
interface ActivateCardUseCase : UseCase<ActivateCardUseCase.Params, CardConfig> {
    data class Params(val cardId: String, val data: String)
}
