/*
 * Visual styles a banner can take: promotion, informative or warning.
 */
package app.enums

enum class BannerStyle {
    PROMOTION,
    INFORMATIVE,
    WARNING
}
