/*
 * Mutable state for one transaction: every field is var, and all fields except transactionId may
 * be null.
 */
package app.payment2

import session5.RecoveryStep

class TransactionState(
    var transactionId: String,
    var nextStep: RecoveryStep?,
    var channels: List<ChannelOption>?,
    var channelSelected: ChannelOption?,
    var message: String?
)
