/*
 * Builds coupon screen paths from the screen, the current mall and the coupon's name and code.
 * getAnalyticsValue forwards every argument to getCouponPath, which first derives one mall segment
 * and then places it into the path for the chosen screen.
 */
package analytics3

import app.coupon2.removeAccents
import app.coupon2.removeInvalidChars
import com.vellarix.crfmobile.model.malls.Mall

enum class CouponScreen {
    COUPONS_LIST,
    COUPON_QR,
    COUPON_WIN,
    COUPON_DETAIL,
    COUPON_ZOOM;

    companion object {
        @JvmStatic
        fun getAnalyticsValue(
            screen: CouponScreen,
            actualMall: Mall?,
            couponName: String,
            couponCode: String
        ): String {
            return getCouponPath(
                eventType = screen,
                actualMall = actualMall,
                couponName = couponName,
                couponCode = couponCode
            )
        }

        fun getCouponPath(
            eventType: CouponScreen,
            actualMall: Mall?,
            couponName: String,
            couponCode: String
        ): String {
            // Without a usable mall name the whole segment is "none"
            val mallIdName = actualMall?.name.removeAccents().removeInvalidChars().let {
                // A cleaned name such as "centro" with mallId 7 gives "centro-7", and the same
                // name with a null mallId gives "centro-none".
                if (it != "none") "${it}-${actualMall?.mallId ?: "none"}" else "none"
            }
            return when (eventType) {
                COUPONS_LIST -> "/club/cupones/$mallIdName"
                COUPON_QR -> "/club/cupones/$mallIdName/usar-cupones"
                // The only screen whose path ignores the mall, name and code arguments.
                COUPON_WIN -> "/club/gana-con-carrefour/cupon"
                COUPON_DETAIL -> "/club/cupones/$mallIdName/${couponName}_$couponCode"
                COUPON_ZOOM -> "/club/cupones/$mallIdName/${couponName}_$couponCode/zoom"
            }
        }
    }
}
