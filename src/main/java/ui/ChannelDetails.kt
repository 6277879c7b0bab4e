/*
 * Holds a channel value, transaction id and channel together, read-only.
 */
package ui

class ChannelDetails(
    val channelValue: String,
    val transactionId: String,
    val channel: String
)
