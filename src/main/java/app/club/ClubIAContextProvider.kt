/*
 * Supplies the mall, club and location values used when sending messages.
 */
package app.club

interface ClubIAContextProvider {
    fun getSendMessageContext(): ClubIASendMessageContext
}
