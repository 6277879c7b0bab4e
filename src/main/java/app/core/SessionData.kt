/*
 * Bundles session tokens and identifiers as strings, and every field has a non-null default, so a
 * caller can set only the fields it has.
 */
package app.core

class SessionData(
    val session: String = "",
    val anonymous: String = "",
    val captcha: String = "",
    val deyde: String = "",
    val cookie: String = "",
    val sfcSession: String = "",
    val gigya: String = "",
    val refresh: String = "",
    val expires: String = "",
    val uid: String = ""
)
