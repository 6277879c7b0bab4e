package com.evverel.sfc.domain

import app.card3.CardPin
import common.UseCase

/** Reads a card's PIN once the user gives the last digits of its number. */
interface CardPinContract : UseCase<CardPinContract.Request, CardPin> {
    data class Request(val cardId: String, val lastDigits: String)
}
