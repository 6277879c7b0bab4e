/*
 * Gives the holder role of a LoyaltyCard, which is either OWNER or INVITED.
 */
package app.payment2

enum class MembershipRole {
    OWNER,
    INVITED
}
