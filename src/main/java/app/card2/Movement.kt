package app.card2

/**
 * A single card movement with its flags, dates, amounts, network details and types.
 *
 * @property isFirstMovementOfDay Indicates if this is the first movement of its day.
 * @property isPending Indicates whether the movement is still pending.
 * @property processDate The date on which the movement was processed.
 * @property operationDate The date on which the operation took place.
 * @property concept The description of the movement.
 * @property amount The amount of the movement.
 * @property isSwitchable Indicates if this movement can be switched.
 * @property isDeferrable Indicates if this movement can be deferred.
 * @property authorization The authorization of the movement.
 * @property network The network of the movement.
 * @property role The role of the card in the movement.
 * @property transactionType The type of transaction.
 * @property originCountry The country where the movement originated.
 * @property amountInOriginCurrency The amount of the movement in the origin currency.
 * @property movementType The type of the movement.
 * @property lineType The type of line associated with this movement.
 */
class Movement(
    val isFirstMovementOfDay: Boolean,
    val isPending: Boolean,
    val processDate: String,
    val operationDate: String,
    val concept: String,
    val amount: String,
    val isSwitchable: Boolean,
    val isDeferrable: Boolean,
    val authorization: String,
    val network: String,
    val role: CardRole,
    val transactionType: String,
    val originCountry: String,
    val amountInOriginCurrency: String,
    val movementType: MovementType,
    val lineType: CreditType
)
