/*
 * Groups four required string identifiers that describe one poll result.
 */
package app.chat

data class PollResult(
    val pollId: String,
    val pollUuid: String,
    val clientId: String,
    val screenIdAndroid: String
)
