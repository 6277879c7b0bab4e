/*
 * Holds a club card's state as Gson reads it from the JSON keys named in @SerializedName: card
 * number, accumulation dates, coupons, current check, balance, history, check time slot,
 * gamification flags and savings. Helper methods turn the nullable check, balance and
 * checkTimeSlot into yes/no answers. The period helpers throw when checkTimeSlot is null, so it
 * must be set before they are called.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.selnora.CheckZum
import com.vellarix.crfmobile.model.club.SavingData
import java.util.Date

class Alsavik {
        @SerializedName("clubCard")
        var clubCard: String = ""
        @SerializedName("endAccumulation")
        var endAccumulation: String = ""
        @SerializedName("endAccumulationDate")
        var endAccumulationDate: String = ""
        @SerializedName("coupons")
        var coupons: List<Coupon> = arrayListOf()
        @SerializedName("check")
        var check: Check? = Check.default
        @SerializedName("balance")
        var balance: Balance? = Balance.getDefault()
        @SerializedName("multiCoupon")
        var multiCoupon: List<Coupon> = arrayListOf()
        @SerializedName("history")
        var history: History? = History.getDefault()
        @SerializedName("lastUpdate")
        var lastUpdate: Date? = null
        @SerializedName("grayPeriodDate")
        var grayPeriodDate: String = ""
        @SerializedName("messages")
        var messages: Map<String, String>? = null
        @SerializedName("checkTimeSlot")
        var checkTimeSlot: CheckStatus? = null
        @SerializedName("multiCouponImage")
        var multiCouponImage: String = ""
        /**
         * The JSON key "getGamificationState" fills this property, not a key named gamification.
         */
        @SerializedName("getGamificationState")
        var gamification: Gamification? = null
        @SerializedName("checkZum")
        var checkZum: CheckZum? = null
        @SerializedName("savings")
        var savings: ArrayList<SavingData>? = arrayListOf()

    /**
     * These are the screens initEmisorSelnora can choose from, and it returns NONE when none of
     * its branches match.
     */
    enum class SelnoRaView {
        SEND,
        RECOVER,
        RECOVERFULL,
        ACCEPTED,
        NONE

    }

    enum class CheckStatus(val slotTime: String) {

        @SerializedName(Value.UNDEFINED)
        UNDEFINED(Value.UNDEFINED),

        @SerializedName(Value.ENABLED)
        ENABLED(Value.ENABLED),

        @SerializedName(Value.CALCULATION)
        CALCULATION(Value.CALCULATION),

        @SerializedName(Value.DISABLED)
        DISABLED(Value.DISABLED);


        object Value {
            const val UNDEFINED = ""
            const val ENABLED = "AVAILABLE"
            const val CALCULATION = "CALCULATION"
            const val DISABLED = "UNAVAILABLE"
        }

        /**
         * Each constant has a distinct slotTime, so each of these predicates holds for exactly one
         * constant.
         */
        fun isUndefined() = this.slotTime == Value.UNDEFINED

        fun isEnabled() = this.slotTime == Value.ENABLED

        fun isInCalculation() = this.slotTime == Value.CALCULATION

        fun isDisabled() = this.slotTime == Value.DISABLED
    }

    fun existBalance(): Boolean {
        return balance != null && balance!!.isValid()
    }

    /**
     * True for a valid check with a non-empty number and an amount, or for any check shared in
     * full (sharedCheck true, sharedPartial false). A null flag fails the == comparisons.
     */
    fun existCheck(): Boolean {
        return (check != null && check!!.isValid && check!!.chequeNumber.isNotEmpty() && check!!.existAmountInCents()) || (check?.sharedPartial == false && check?.sharedCheck == true)
    }

    fun getCheckOrDefault(): Check? {
        return this.check ?: Check.default
    }

    object SELNORA_VALUE {
        /**
         * initEmisorSelnora offers SEND only when amountInCents is below this value, so 99999
         * qualifies and 100000 does not.
         */
        const val MAX_AMOUNT_SELNORA_VISIBLE = 100000
    }

    fun hasPositiveBalance(): Boolean {
        // existBalance runs first and short-circuits, so balance!! is reached only when balance is
        // non-null.
        return existBalance() && balance!!.balanceInCents > 0
    }

    fun isCheckOrDefault(): Boolean {
        val check = getCheckOrDefault()
        // A null check falls back to Check.default, and only the UNKNOWN and AVAILABLE return
        // codes count.
        return check != null && (check.returnCode == Check.ReturnCodeType.UNKNOWN || check.returnCode == Check.ReturnCodeType.AVAILABLE)
    }

    fun isColorPeriod(): Boolean = checkTimeSlot!!.isEnabled()

    fun isGrayPeriod(): Boolean = checkTimeSlot!!.isDisabled()

    fun isInProgress(): Boolean = checkTimeSlot!!.isInCalculation()

    override fun toString(): String {
        return "Alsavik(clubCard='$clubCard', endAccumulation='$endAccumulation', endAccumulationDate='$endAccumulationDate', coupons=$coupons, check=$check, balance=$balance, multiCoupon=$multiCoupon, history=$history, lastUpdate=$lastUpdate, grayPeriodDate='$grayPeriodDate', messages=$messages, checkTimeSlot=$checkTimeSlot, multiCouponImage='$multiCouponImage', gamification=$gamification, savings=$savings)"
    }


}
