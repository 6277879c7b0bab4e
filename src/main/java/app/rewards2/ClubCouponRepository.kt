/*
 * Both lookups take a cookie and a club id, and the coupon lookup also takes a mall id. Each
 * returns a product-detail list in a Result.
 */
package app.rewards2

import customization.HyperCustomizationProductDetail

interface ClubCouponRepository {

    suspend fun getClubMalls(cookie: String, idClub: String): Result<List<HyperCustomizationProductDetail>>
    suspend fun getMallCoupons(cookie: String, idClub: String, mallId: String): Result<List<HyperCustomizationProductDetail>>
}
