/*
 * Holds a channel value and transaction id; as a plain class, instances compare by identity.
 */
package ui

class NewPasswordTarget(val channelValue: String, val transactionId: String)
