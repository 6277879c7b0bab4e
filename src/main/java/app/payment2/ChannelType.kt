/*
 * Maps the strings EMAIL and SMS to enum entries, each carrying its string as value.
 */
package app.payment2

enum class ChannelType(val value: kotlin.String) {
    EMAIL("EMAIL"),
    SMS("SMS");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "sms" returns null rather than SMS, and any
         * unknown string also gives null.
         */
        fun fromValue(value: String): ChannelType? {
            return entries.find { it.value == value }
        }
    }
}
