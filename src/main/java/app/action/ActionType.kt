/*
 * Models the kinds of user action as a closed, serializable set of subclasses, each carrying its
 * own data plus a string value. Because the class is sealed, the when in toString covers every
 * subclass without an else branch and maps each one to a fixed code.
 */
package app.action

import java.io.Serializable

sealed class ActionType(val value: String) : Serializable {
    override fun toString(): String {
        return when (this) {
            is ChangePin -> "CHANGE_PIN"
            is ChequeAction -> "SELNORA"
            is ActivateDevice -> "ACTIVATE_DEVICE"
            is ChangePhone -> "CHANGE_PHONE"
            is ChangeEmail -> "CHANGE_EMAIL"
        }
    }

    class ChangePin(
        newValue: String,
        val fingerPrintConfig: Boolean
    ) : ActionType(newValue)

    /**
     * Passes an empty value to the base class, like ActivateDevice; its data lives in its own
     * fields instead.
     */
    class ChequeAction(
        val amount: Double,
        val phone: String,
        val profileId: String,
        val chequeNumber: String,
        val transactionId: String,
        val amountType: String,
    ) : ActionType("")

    class ActivateDevice(val email: String) : ActionType("")

    class ChangePhone(newValue: String) : ActionType(newValue)

    class ChangeEmail(newValue: String) : ActionType(newValue)
}
