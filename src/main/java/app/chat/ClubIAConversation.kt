/*
 * Pairs an ordered list of ClubIAMessage items with an apiVersion that is nullable and can be
 * reassigned.
 */
package app.chat

data class ClubIAConversation(
    val messages: List<ClubIAMessage>,
    var apiVersion: String?
)
