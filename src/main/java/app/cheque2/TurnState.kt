/*
 * Lists the five states a turn can be in.
 */
package app.cheque2

enum class TurnState {
    NO_TURN, WAITING_TURN, YOUR_TURN, PAST_TURN, TURN_CANCELED
}
