/*
 * Builds and filters an alsavik's coupons for a screen mode, as default methods of the list-source
 * contract. A coupon's behaviour settings, blocked and inyectable, decide which coupons count in
 * CPAY, FUELSTATION and CLUB modes. The codes that pass are also folded into the multicoupon's QR
 * code by getCouponsForProfile. These methods change fields on the Coupon objects they are given,
 * such as qrCode and the multicoupon flags.
 */
package coupon.banner

import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.model.BehaviourCoupon
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.MultiCoupon
import com.vellarix.crfmobile.model.malls.Mall

interface CouponListSource {
    fun setSelectedCoupons(selectedCoupons: List<String>?)
    fun getSelectedCoupons(): List<Coupon>?
    fun getUserCoupons(): List<Coupon>?

    fun getLastUpdate(): java.util.Date?
    fun getSelectedCouponCodes(): List<String>
    fun getSelectedMall(): Mall?

    fun getCouponsForProfile(alsavik: Alsavik, profileId: String, from: CouponListFragment.ComingFrom): List<Coupon> {
        // The multicoupon, when valid, always comes first in the list, followed by the coupons of
        // the alsavik in their original order.
        val coupons = java.util.ArrayList<Coupon>()

        // Multicupón
        val multiCoupon = MultiCoupon().apply {
            // The multicoupon wraps the alsavik's multiCoupon parts and image, but it is only
            // added after it passes the check below.
            multiCouponImage = alsavik.multiCouponImage
            multicouponParts = alsavik.multiCoupon
        }
        if (hasValidMultiCoupon(multiCoupon)) {
            // The reference made from profileId becomes the multicoupon's code.
            val reference = app.barcode.ChecksumGenerator.generateReference(profileId)
            Coupon().apply { couponCode = reference }
            multiCoupon.couponCode = reference
            // getClubCardCodes returns null in FUELSTATION mode, so there no per-coupon codes go
            // into this QR code.
            multiCoupon.qrCode = app.barcode.BarcodeGenerator2.buildDefaultCode(
                alsavik.clubCard, profileId, null, getClubCardCodes(alsavik, from)
            )
            coupons.add(multiCoupon)
        }

        // El resto
        for (c in alsavik.coupons) {
            // Each coupon's qrCode is overwritten in place from its own code, so the alsavik's
            // objects change as well.
            c.qrCode = app.barcode.BarcodeGenerator2.identity(c.couponCode)
            coupons.add(c)
        }
        return coupons
    }

    /**
     * Example: the prefix "Updated" with a date gives "Updated " followed by the formatted date.
     * With no date, the result is an empty string and the prefix is dropped.
     */
    fun getLastUpdateLabel(prefix: String): String {
        return if (getLastUpdate() == null) "" else "$prefix ${app.barcode.DateUtils.formatDisplayDateTime(getLastUpdate())}"
    }

    /**
     * Works on multiCoupon, not on coupons. Only a code exactly equal to the literal below is
     * dropped; a null code is kept.
     */
    fun filterOutDefaultCoupons(alsavik: Alsavik): List<Coupon> {
        val out = java.util.ArrayList<Coupon>()
        for (c in alsavik.multiCoupon) {
            val code = c.couponCode
            val isDefault = code == "9900000000000"
            if (!isDefault) out.add(c)
        }
        return out
    }

    /**
     * For CPAY, a coupon must have a behaviour that is blocked for neither ALL nor FUELSTATION,
     * and inyectable for ALL or HIPER. FUELSTATION mirrors this with HIPER and FUELSTATION
     * swapped. Any other mode, CLUB included, returns an empty list.
     */
    fun filterCouponsByMode(alsavik: Alsavik, from: CouponListFragment.ComingFrom): List<Coupon> {
        val coupons = java.util.ArrayList<Coupon>()
        val list = alsavik.multiCoupon
        for (c in list) {
            when (from) {
                CouponListFragment.ComingFrom.CPAY -> {
                    if (c.behaviourCoupon != null &&
                        c.behaviourCoupon!!.blocked != BehaviourCoupon.CouponBehaviourType.ALL &&
                        c.behaviourCoupon!!.blocked != BehaviourCoupon.CouponBehaviourType.FUELSTATION &&
                        (c.behaviourCoupon!!.inyectable == BehaviourCoupon.CouponBehaviourType.ALL ||
                                c.behaviourCoupon!!.inyectable == BehaviourCoupon.CouponBehaviourType.HIPER)) {

                        // Only in CPAY are the coupons that pass marked as multicoupon parts and
                        // given the alsavik's image; FUELSTATION adds them unchanged.
                        c.isMulticoupon = true
                        c.multiCouponImage = alsavik.multiCouponImage
                        coupons.add(c)
                    }
                }
                CouponListFragment.ComingFrom.FUELSTATION -> {
                    if (c.behaviourCoupon != null &&
                        c.behaviourCoupon!!.blocked != BehaviourCoupon.CouponBehaviourType.ALL &&
                        c.behaviourCoupon!!.blocked != BehaviourCoupon.CouponBehaviourType.HIPER &&
                        (c.behaviourCoupon!!.inyectable == BehaviourCoupon.CouponBehaviourType.ALL ||
                                c.behaviourCoupon!!.inyectable == BehaviourCoupon.CouponBehaviourType.FUELSTATION)) {

                        coupons.add(c)
                    }
                }
                else -> { /* nothing */ }
            }
        }
        return coupons
    }

    /**
     * Returns null for FUELSTATION. For any other mode it returns a list, which is empty when
     * multiCoupon is null or no coupon passes.
     */
    fun getClubCardCodes(alsavik: Alsavik, from: CouponListFragment.ComingFrom): List<String>? {
        val list = alsavik.multiCoupon
        val ids = java.util.ArrayList<String>()

        if (from == CouponListFragment.ComingFrom.FUELSTATION) return null

        list?.let{
            for (c in list) {
                when (from) {
                    CouponListFragment.ComingFrom.CPAY -> {
                        // As in filterCouponsByMode, coupons with no behaviour are skipped.
                        // Coupons with a null code are skipped.
                        if (c.behaviourCoupon != null &&
                            c.behaviourCoupon!!.blocked != BehaviourCoupon.CouponBehaviourType.ALL &&
                            c.behaviourCoupon!!.blocked != BehaviourCoupon.CouponBehaviourType.FUELSTATION &&
                            (c.behaviourCoupon!!.inyectable == BehaviourCoupon.CouponBehaviourType.ALL ||
                                    c.behaviourCoupon!!.inyectable == BehaviourCoupon.CouponBehaviourType.HIPER)) {
                            c.couponCode?.let { codeName -> ids.add(codeName) }
                        }
                    }
                    // The CLUB rule is looser than CPAY's: a coupon that is blocked only for
                    // FUELSTATION still passes, as long as it is injectable somewhere other than
                    // NONE.
                    CouponListFragment.ComingFrom.CLUB -> {
                        if (c.behaviourCoupon != null &&
                            c.behaviourCoupon!!.blocked != BehaviourCoupon.CouponBehaviourType.ALL &&
                            c.behaviourCoupon!!.inyectable != BehaviourCoupon.CouponBehaviourType.NONE) {
                            c.couponCode?.let { codeName -> ids.add(codeName) }
                        }
                    }
                    else -> { /* FUELSTATION -> null upstream */ }
                }
            }
        }
        return ids
    }

    /**
     * Valid means at least one normal part and at least one legal part. Example: parts of [normal,
     * normal] give false. Null parts give false too, since no flag is ever set.
     */
    fun hasValidMultiCoupon(multiCoupon: MultiCoupon): Boolean {
        var hasNormal = false
        var hasLegal = false
        multiCoupon.multicouponParts?.forEach { part ->
            if (!hasNormal && part.isNormalCouponType()!!) hasNormal = true
            if (!hasLegal && part.isLegalCouponType()!!) hasLegal = true
        }
        return hasNormal && hasLegal
    }
}
