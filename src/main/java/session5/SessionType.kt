/*
 * Gives each session type an expiration: RETAIL 60*30 = 1800, SFC 60*15 = 900.
 */
package session5

enum class SessionType(val expiration: Long) {
    RETAIL(
        expiration = 60 * 30L
    ),
    SFC(
        expiration = 60 * 15L
    )
}
