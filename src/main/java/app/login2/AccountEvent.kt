package app.login2

/** What the push-validation screen asks of ValidateAccountViewModel. */
sealed interface AccountEvent {
    /** The validation the login step started: its name, the device id, the SCA session and the transaction. */
    class Validate(val validation: String, val id: String, val jSessionSCA: String, val transactionId: String) : AccountEvent

    /** Send a new notification. */
    data object Resend : AccountEvent

    /** The user approved on the device: ask whether the validation went through. */
    data object Confirm : AccountEvent
}
