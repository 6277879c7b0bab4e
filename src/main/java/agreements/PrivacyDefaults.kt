/*
 * Declares an empty sealed class that carries no state or members.
 */
package agreements

sealed class PrivacyDefaults
