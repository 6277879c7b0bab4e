package app.schedule

/**
 * Sale points are held untyped, so callers must cast each entry themselves.
 */
data class SalePointsResponse(
    @field:f8.c("sale_points") var salePoints: List<Any>
)
