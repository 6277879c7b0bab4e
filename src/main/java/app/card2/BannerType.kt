/*
 * Six constants that name the kind stored in FinancialBanner.type.
 */
package app.card2

enum class BannerType {
    BRYAN,
    DONCIC,
    PIPPEN,
    BIRD,
    JACKSON,
    BANNER
}
