/*
 * Lets SFC tests replace a use case with one that returns a fixed Result and keeps in asked every
 * param it was given. A test can then check both what a screen shows and what it requested. The
 * other helpers build flags, drain the main looper and make a CardConfig whose number and enabled
 * flag are its only inputs.
 */
package com.evverel.sfc

import android.os.Looper
import app.card2.CardStatus
import app.card3.CardConfig
import app.core.Feature2
import app.core.FeatureFlags
import app.core.FeatureKey
import common.UseCase
import org.robolectric.Shadows.shadowOf

/** A use case that answers as the backend would: with the given result, recording what it was asked. */
class Answer<I, O>(private val result: Result<O>) : UseCase<I, O> {
    val asked = mutableListOf<I>()

    override suspend fun execute(params: I): Result<O> {
        // Recorded before returning, so asked holds each call even when the result is a failure.
        asked += params
        return result
    }
}

fun <I, O> answer(value: O) = Answer<I, O>(Result.success(value))

fun <I, O> failure() = Answer<I, O>(Result.failure(IllegalStateException("backend error")))

/**
 * Every given key becomes an enabled Feature2 under its name; a key passed twice ends up as one
 * entry.
 */
fun flags(vararg on: FeatureKey) = FeatureFlags(on.associate { it.name to Feature2(it.name, true) })

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun card(number: String = "4000123412345678", enabled: Boolean = true) = CardConfig(
    creditSpent = "0", maxAvailableCreditLimit = "1000", monthlyCreditInstallment = "50",
    programmedCreditPurchases = false, statusOfCreditLimitIncrease = "", debitSpent = "0",
    increaseDebitLimitStatus = false, maxAvailableDebitLimit = "500", cardAuthorised = "",
    cardHolder = "Ana", cardNumber = number, cardStatus = CardStatus.ACTIVE,
    isCardEnabled = enabled, role = "HOLDER", statusManagementReturnedDebitReceipts = false,
    debitLinePaymentMethod = "", outsidePaymentMethod = "", isPassCardLocked = false,
    totalAmountOfReturnedReceipts = "0", userHasReturnedFinancingReceipts = false,
    userHasReturnedLoanReceipts = false, userHasReturnedNonTiltedReceipts = false,
    userHasReturnedReceipts = false, userHasReturnedTiltedReceipts = false,
)
