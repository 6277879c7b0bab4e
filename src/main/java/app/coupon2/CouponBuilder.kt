package app.coupon2

import app.barcode.BarcodeGenerator2
import app.barcode.ChecksumGenerator
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.model.BehaviourCoupon.CouponBehaviourType
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.MultiCoupon

/**
 * Construye la lista de cupones a mostrar desde el modelo `Alsavik`:
 * primero el bono (agrupado en un `MultiCoupon`), si es válido, y a
 * continuación los cupones sueltos, cada uno con su código QR ya generado.
 *
 * @param alsavik respuesta con el perfil completo.
 * @param profileId    identificador del perfil, usado para el código del bono.
 * @param from         cliente destino, que decide el filtro de las partes del bono.
 */
fun collectCoupons(
    alsavik: Alsavik,
    profileId: String,
    from: CouponListFragment.ComingFrom
): List<Coupon> {

    val coupons = mutableListOf<Coupon>()

    // --- Bono (parte principal) --------------------------------------------
    //
    // Sólo se añade si tiene al menos una parte normal y al menos una legal.
    val bomp = MultiCoupon()
    bomp.multiCouponImage = alsavik.multiCouponImage
    bomp.multicouponParts = alsavik.multiCoupon
    if (hasValidParts(bomp)) {
        val codeCoupon = Coupon()
        val code = ChecksumGenerator.generateReference(profileId)
        codeCoupon.couponCode = code
        // The same code goes on the carrier coupon and the bono, so both refer to one code built
        // only from `profileId`.
        bomp.couponCode = code
        bomp.qrCode = BarcodeGenerator2.buildDefaultCode(
            alsavik.clubCard,
            profileId,
            null,
            collectCouponCodes(alsavik, from)
        )
        coupons.add(bomp)
    }

    // --- Cupones sueltos (solo su código de cupón) ---------------------------
    alsavik.coupons.forEach { coupon ->
        coupon.qrCode = BarcodeGenerator2.identity(coupon.couponCode)
        coupons.add(coupon)
    }

    // The bono, when present, is always the first element, ahead of the loose coupons.
    return coupons
}

/**
 * Códigos de las partes del bono (multi) que filtran según el cliente:
 *  - FUELSTATION: sin lista → null.
 *  - CPAY: no bloqueadas del todo ni en gasolinera, e inyectables en todo o en hiper.
 *  - CLUB: no bloqueadas del todo y con algún tipo de inyección.
 *
 * Las partes sin código de cupón no se incluyen.
 */
fun collectCouponCodes(
    alsavik: Alsavik,
    from: CouponListFragment.ComingFrom
): List<String>? {

    // FUELSTATION returns null, not an empty list; the other clients always get a list, possibly
    // empty.
    if (from == CouponListFragment.ComingFrom.FUELSTATION)
        return null

    val codes = mutableListOf<String>()
    alsavik.multiCoupon?.forEach { part ->
        when (from) {
            CouponListFragment.ComingFrom.CPAY -> {
                // Every part must carry `behaviourCoupon` for CPAY and CLUB, otherwise `!!` throws
                // and no list is returned.
                if (part.behaviourCoupon!!.blocked !== CouponBehaviourType.ALL
                    && part.behaviourCoupon!!.blocked !== CouponBehaviourType.FUELSTATION
                    && (part.behaviourCoupon!!.inyectable === CouponBehaviourType.ALL
                        || part.behaviourCoupon!!.inyectable === CouponBehaviourType.HIPER)
                ) {
                    part.couponCode?.let { codes.add(it) }
                }
            }
            CouponListFragment.ComingFrom.CLUB -> {
                if (part.behaviourCoupon!!.blocked !== CouponBehaviourType.ALL
                    && part.behaviourCoupon!!.inyectable !== CouponBehaviourType.NONE
                ) {
                    part.couponCode?.let { codes.add(it) }
                }
            }
            // Never reached because of the early return above; it keeps the `when` exhaustive.
            CouponListFragment.ComingFrom.FUELSTATION -> Unit
        }
    }
    return codes
}

/**
 * Indica si el bono del cupón multi es válido: tiene al menos una parte normal
 * y al menos una legal.
 */
fun hasValidParts(multiCoupon: MultiCoupon): Boolean {
    var partsOkNormal = false
    var partsOkLegal = false
    // A null or empty part list leaves both flags false, so the bono is rejected.
    multiCoupon.multicouponParts?.forEach { part ->
        if (!partsOkNormal) partsOkNormal = part.isNormalCouponType()!!
        if (!partsOkLegal) partsOkLegal = part.isLegalCouponType()!!
    }
    return partsOkNormal && partsOkLegal
}
