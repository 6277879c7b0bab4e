/*
 * Maps a card movement between Movement and MovementParcel. Both functions copy the same sixteen
 * fields by name, with no nested mapper or conversion, so each value crosses unchanged.
 */
package app.parcel

import app.card2.Movement
import com.evverel.core.view.util.parcel.MovementParcel

fun MovementParcel.movementFromParcel(): Movement =
    Movement(
        isFirstMovementOfDay = isFirstMovementOfDay,
        isPending = isPending,
        processDate = processDate,
        operationDate = operationDate,
        concept = concept,
        amount = amount,
        isSwitchable = isSwitchable,
        isDeferrable = isDeferrable,
        authorization = authorization,
        network = network,
        role = role,
        transactionType = transactionType,
        originCountry = originCountry,
        amountInOriginCurrency = amountInOriginCurrency,
        movementType = movementType,
        lineType = lineType
    )

/**
 * Named arguments make the order irrelevant, but a field added to either class needs a line in
 * both functions, or it will not carry across the round trip.
 */
fun Movement.movementToParcel(): MovementParcel =
    MovementParcel(
        isFirstMovementOfDay = isFirstMovementOfDay,
        isPending = isPending,
        processDate = processDate,
        operationDate = operationDate,
        concept = concept,
        amount = amount,
        isSwitchable = isSwitchable,
        isDeferrable = isDeferrable,
        authorization = authorization,
        network = network,
        role = role,
        transactionType = transactionType,
        originCountry = originCountry,
        amountInOriginCurrency = amountInOriginCurrency,
        movementType = movementType,
        lineType = lineType
    )
