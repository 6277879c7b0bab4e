/*
 * Names the date layouts the app uses. Each constant's toString gives the matching pattern text
 * for a date formatter, so callers pass the constant wherever a pattern string is needed.
 */
package app.currency

enum class DateFormatPattern {
    YYYY_MM_DD,
    YYYY_M_DD,
    DD_MMMM_YYYY,
    DD_MMMM_YYYY_2,
    DD_MMM_YYYY,
    DD_MMMM,
    DD_MMM,
    MMMM,
    MMM,
    MMM_YY,
    DD_MM_YYYY,
    YYYY_MM_DD_T_HH_MM_SS_SSSZ;
    override fun toString(): String {
        return when (this) {
            YYYY_MM_DD -> "yyyy-MM-dd"
            YYYY_M_DD -> "yyyy-M-dd"
            DD_MMMM_YYYY -> "dd MMMM yyyy"
            // The quoted 'de' is printed literally between the day, month and year.
            DD_MMMM_YYYY_2 -> "dd 'de' MMMM 'de' yyyy"
            DD_MMM_YYYY -> "dd MMM yyyy"
            DD_MMMM -> "dd MMMM"
            DD_MMM -> "dd MMM"
            MMMM -> "MMMM"
            MMM -> "MMM"
            MMM_YY -> "MMM yy"
            DD_MM_YYYY -> "dd-MM-yyyy"
            // 'T' and 'Z' are quoted, so the Z is printed as a fixed letter and not taken from a
            // time zone.
            YYYY_MM_DD_T_HH_MM_SS_SSSZ -> "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        }
    }
}
