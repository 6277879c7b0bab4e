/*
 * Pairs a channel string with its data string. TransactionState lists these options and stores the
 * selected one.
 */
package app.payment2

class ChannelOption(
    val channel: String,
    val data: String
)
