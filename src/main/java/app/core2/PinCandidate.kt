/*
 * Holds one pin string together with its host and the PinSource it came from.
 */
package app.core2

data class PinCandidate(
	val source: PinSource,
	val host: String,
	val pin: String
)
