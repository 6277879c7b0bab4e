/*
 * Turns the one card validation event into an AnalyticsEvent with fixed path
 * "/security_validation" and "errors", plus the string values of two ErrorCode2 entries.
 */
package analytics3

enum class CardValidationEvent {
    CARD_VALIDATION_ERROR;

    enum class ErrorCode2(val value: String) {
        PETROL_STATION_ERROR("petrol-station-error"),
        INCORRECT_PIN("incorrect-pin"),
        VERIFICATION_ERROR("verification-error"),
        VALIDATE_CARD_ERROR("incorrect-pin")
    }

    companion object {
        @JvmStatic
        fun getActionEvent(eventType: CardValidationEvent, message1: ErrorCode2, message2: ErrorCode2): AnalyticsEvent {
            return when(eventType) {
                // E.g. INCORRECT_PIN and VERIFICATION_ERROR give final arguments "incorrect-pin"
                // and "verification-error".
                CARD_VALIDATION_ERROR -> AnalyticsEvent("/security_validation", "errors", message1.value, message2.value)
            }
        }
    }


}
