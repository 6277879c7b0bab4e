/*
 * Enumerates screen events as named constants; the enum adds no data or behavior of its own.
 */
package app.navigation2

enum class ScreenEvent {
    PAY_CLOSE_CONFIRMATION,
    PAY_CLOSE_CONFIRMATION_ERROR,
    PAY_CLOSE_TICKET,
    REFUELING_CLOSE_CONFIRMATION,
    REFUELING_CLOSE_TICKET,
    MARKETING_CLOUD,
    SELNORA_ACCEPTED,
    SELNORA_RETURNED,
    SELNORA_GIVEN,
    TURN_UPDATE,
    TURNOMATIC,
}
