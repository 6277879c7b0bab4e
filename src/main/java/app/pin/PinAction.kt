/*
 * Declares three constants, CONFIGURE, SET_PASSWORD and SET_PIN, with no other data.
 */
package app.pin

enum class PinAction {
    CONFIGURE,
    SET_PASSWORD,
    SET_PIN,
}
