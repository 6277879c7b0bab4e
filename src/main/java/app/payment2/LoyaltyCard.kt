/*
 * Loyalty card record with type, number, a MembershipRole and two default flags; Wallet keeps a
 * list of these.
 */
package app.payment2

class LoyaltyCard(
    val type: String,
    val number: String,
    val role: MembershipRole,
    val isDefault: Boolean,
    val isDefaultForApp: Boolean,
)
