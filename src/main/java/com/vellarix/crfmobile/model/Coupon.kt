/*
 * Describes one coupon as read by Gson from the annotated JSON keys, plus unannotated fields such
 * as selected, isMulticoupon and qrCode. Its couponTexts list feeds getContent, which lays the
 * texts into twelve fixed slots, and getBrokenDownMultiCouponLegal, which joins them into one
 * block. getAlsavikType picks a type string by matching couponCode against the
 * BarcodeGenerator2.CouponType entries. The parcel constructor and writeToParcel must read and
 * write the same fields in the same order, so a field added to one must go at the same position in
 * the other.
 */
package com.vellarix.crfmobile.model

import android.os.Parcel
import android.os.Parcelable
import app.barcode.BarcodeGenerator2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Coupon(): Serializable, Parcelable {

    @SerializedName("priority")
    var priority: Int? = null

    @SerializedName("idPromo")
    var idPromo: Int? = null

    @SerializedName("couponCode")
    var couponCode: String? = null

    var multiCouponCode: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("couponOrigin")
    var couponOrigin: String? = null

    @SerializedName("couponImage")
    var couponImage: String = ""

    @SerializedName("couponImageSquared")
    var couponImageSquared: String = ""

    @SerializedName("multiCouponImageSquared")
    var multiCouponImageSquared: String = ""

    @SerializedName("new")
    var newState = false

    @SerializedName("blocked")
    var blocked = false

    @SerializedName("nearToExpire")
    var nearToExpire = false

    @SerializedName("exclusiveRefuel")
    var exclusiveRefuel = false

    @SerializedName("redemptionStartDate")
    var redemptionStartDate: String = ""

    @SerializedName("redemptionEndDate")
    var redemptionEndDate: String = ""

    @SerializedName("onlyToday")
    var onlyToday = false

    var multiCouponImage: String = ""
    var qrCode: String = ""
    var selected = false

    @SerializedName("amountCentralCoupon")
    var amountCentralCoupon: String? = null

    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("couponScope")
    var couponScope: String? = null

    @SerializedName("couponType")
    var couponType: Type? = null

    @SerializedName("clusterCoupon")
    var clusterCoupon: ClusterCoupon? = null

    @SerializedName("couponTexts")
    var couponTexts: List<CouponText>? = null

    @SerializedName("promotionCouponArea")
    var promotionCouponArea: PromotionCouponArea? = null

    @SerializedName("catchmentCoupon")
    var catchmentCoupon = false

    @SerializedName("subscriptionCoupon")
    var subscriptionCoupon = false

    @SerializedName("behaviourCoupon")
    var behaviourCoupon: BehaviourCoupon? = null

    /**
     * Switches getAlsavikType between prefix matching on couponCode and the entries flagged as
     * multicoupon.
     */
    var isMulticoupon = false

    var isBrokenDownMultiCoupon = false

    var brokenDownMultiCouponLegal: String? = null

    //region enums

    enum class Type {
        /**
         * isNormalCouponType tests for A and isLegalCouponType tests for E; neither tests for I.
         */
        A, E, I
    }

    enum class ClusterCoupon {
        STANDARD, MENOR30, SUPERFAMILIA, MAYOR65
    }

    //endregion

    // Typed as any enum: the model comes into the build before the coupon list screen whose
    // ComingFrom the callers pass (CouponListFragment.ComingFrom).
    open fun getContent(from: Enum<*>? = null): Array<String?>? {
        // Filled in order from the first twelve texts: a coupon with three texts gets slots 0 to 2
        // set and slots 3 to 11 left null, and with no texts every slot stays null.
        val couponTextResponse = kotlin.arrayOfNulls<String>(12)

        if (this.getCouponText() != null) {
            for (i in 0 until 12.coerceAtMost(this.getCouponText()!!.size)) {
                // The literal text "null" becomes an empty string, and other texts lose leading
                // and trailing characters at or below space, so " 5% off\n" becomes "5% off".
                if (this.getCouponText()!![i].text != "null") {
                    couponTextResponse[i] = this.getCouponText()!![i].text.trim { it <= ' ' }
                } else {
                    couponTextResponse[i] = ""
                }
            }
        }

        return couponTextResponse
    }

    fun getBrokenDownMultiCouponLegal(couponText: List<CouponText>?): String {
        // Fills the same twelve slots as getContent, but from the list passed in rather than from
        // couponTexts.
        val couponTextResponse = kotlin.arrayOfNulls<String>(12)

        if (couponText != null) {
            for (i in 0 until 12.coerceAtMost(couponText.size)) {
                if (couponText[i].text != "null") {
                    couponTextResponse[i] = couponText[i].text.trim { it <= ' ' }
                } else {
                    couponTextResponse[i] = ""
                }
            }
        }

        var getBrokenDownMultiCouponLegal: String = ""

        // Joins the non-empty slots with newlines and no trailing newline, so texts "A", "null", "
        // B " give "A\nB", and a null or empty list gives an empty string.
        for (i in 0..11) {
            if (couponTextResponse[i] != null && couponTextResponse[i] != "null" && couponTextResponse[i]!!.isNotEmpty()) {
                getBrokenDownMultiCouponLegal = getBrokenDownMultiCouponLegal + (if (getBrokenDownMultiCouponLegal != "") "\n" else "") + couponTextResponse[i]
            }
        }
        return getBrokenDownMultiCouponLegal
    }

    fun getCouponText(): List<CouponText>? {
        return couponTexts
    }

    fun getAlsavikType(): String {
        var alsavikType: String = ""
        // There is no break, so when several entries match, the last one in values() order wins,
        // and with no match the result stays empty.
        for (couponType in BarcodeGenerator2.CouponType.values()) {
            // A non-multi coupon matches an entry whose prefix starts its code, while a
            // multicoupon matches any entry flagged multicoupon unless its code is exactly
            // 9900000000000.
            if (
                (this.couponCode != null && this.couponCode!!.startsWith(couponType.prefix) && isMulticoupon == false)
                || couponType.multicoupon == true && isMulticoupon == true && couponCode != "9900000000000"
            ) {
                alsavikType = couponType.type
            }
        }
        return alsavikType
    }

    open fun isNormalCouponType(): Boolean? {
        // Never returns null despite the nullable type; a null couponType gives false.
        return this.couponType == Type.A
    }

    open fun isLegalCouponType(): Boolean? {
        return this.couponType == Type.E
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; fields it skips, such as
     * couponTexts, couponType, priority and the redemption dates, keep their defaults.
     */
    constructor(parcel: Parcel) : this() {
        selected = parcel.readByte() != 0.toByte()
        amountCentralCoupon = parcel.readString()
        amount = parcel.readString()
        couponOrigin = parcel.readString()
        couponCode = parcel.readString()
        multiCouponCode = parcel.readString()
        couponScope = parcel.readString()
        // writeValue and readValue carry a type tag, so a null idPromo comes back as null.
        idPromo = parcel.readValue(Int::class.java.classLoader) as? Int
        state = parcel.readString()
        newState = parcel.readByte() != 0.toByte()
        blocked = parcel.readByte() != 0.toByte()
        nearToExpire = parcel.readByte() != 0.toByte()
        exclusiveRefuel = parcel.readByte() != 0.toByte()
        couponImage = parcel.readString().toString()
        couponImageSquared = parcel.readString().toString()
        // The safe cast means a null area written by writeSerializable is read back as null.
        promotionCouponArea = parcel.readSerializable() as? PromotionCouponArea
        catchmentCoupon = parcel.readByte() != 0.toByte()
        subscriptionCoupon = parcel.readByte() != 0.toByte()
        isMulticoupon = parcel.readByte().toInt() != 0
        multiCouponImage = parcel.readString().toString()
        multiCouponImageSquared = parcel.readString().toString()
        qrCode = parcel.readString().toString()
        isBrokenDownMultiCoupon = parcel.readByte().toInt() != 0
        brokenDownMultiCouponLegal = parcel.readString()
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeString(amountCentralCoupon)
        parcel.writeString(amount)
        parcel.writeString(couponOrigin)
        parcel.writeString(couponCode)
        parcel.writeString(multiCouponCode)
        parcel.writeString(couponScope)
        parcel.writeValue(idPromo)
        parcel.writeString(state)
        parcel.writeByte(if (newState) 1 else 0)
        parcel.writeByte(if (blocked) 1 else 0)
        parcel.writeByte(if (nearToExpire) 1 else 0)
        parcel.writeByte(if (exclusiveRefuel) 1 else 0)
        parcel.writeString(couponImage)
        parcel.writeString(couponImageSquared)
        parcel.writeSerializable(promotionCouponArea)
        parcel.writeByte(if (catchmentCoupon) 1 else 0)
        parcel.writeByte(if (subscriptionCoupon) 1 else 0)
        parcel.writeByte(if (isMulticoupon) 1 else 0)
        parcel.writeString(multiCouponImage)
        parcel.writeString(multiCouponImageSquared)
        parcel.writeString(qrCode)
        parcel.writeByte(if (isBrokenDownMultiCoupon) 1 else 0)
        parcel.writeString(brokenDownMultiCouponLegal)
    }

    /**
     * Android's parcel machinery finds the creator by the name CREATOR, and it always builds a
     * plain Coupon, so a subclass instance comes back as the base type.
     */
    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(parcel)
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Hashes only couponCode, so coupons with the same code share a hash, and a null code hashes
     * to 0.
     */
    override fun hashCode(): Int {
        return this.couponCode?.hashCode() ?: 0
    }

}
