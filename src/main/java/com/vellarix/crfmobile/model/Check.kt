/*
 * Holds one cheque record that Gson reads from JSON: redemption dates, amount, recipient details
 * and a returned status code. The nested ReturnCodeType enum turns raw status strings into named
 * states, either through its SerializedName mapping or through toEnum. Its predicates group those
 * states as error, valid, missing, unavailable or undefined. Check's computed properties pass
 * these predicates through from returnCode, so callers can test the status without handling raw
 * codes.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Check : Serializable {


    enum class ReturnCodeType(val value: String) {

        @SerializedName("")
        UNDEFINED(Value.UNDEFINED),

        @SerializedName("00")
        UNKNOWN("00"),

        @SerializedName("52")
        ERR_CENTER_NOT_EXIST("52"),

        @SerializedName("53")
        ERR_CARD_NOT_EXIST("53"),

        @SerializedName("56")
        ERR_CHECK_NOT_EXIST("56"),

        @SerializedName("11")
        AVAILABLE("11"),

        @SerializedName("31")
        SPENT("31"),

        @SerializedName("99")
        NO_DATA("99");

        companion object {
            enum class CheckState(s: String){
                P("P"),
                R("R"),
                E("E"),
                U("U"),
                D("D");
            }
            /**
             * Maps a raw code to its constant by matching it against the Value strings. "11"
             * yields AVAILABLE and "31" yields SPENT, so toEnum("31") returns SPENT. Null, or any
             * string not listed such as "42", falls through to UNDEFINED instead of throwing.
             */
            fun toEnum(value: String?): ReturnCodeType{
                return when(value){
                        Value.UNKNOWN -> UNKNOWN;
                        Value.ALREADY_EMITTED -> AVAILABLE;
                        Value.ALREADY_REDEEMED -> SPENT;
                        Value.ERR_CENTER_NOT_EXIST -> ERR_CENTER_NOT_EXIST;
                        Value.ERR_CARD_NOT_EXIST -> ERR_CARD_NOT_EXIST;
                        Value.ERR_CHECK_NOT_EXIST -> ERR_CHECK_NOT_EXIST;
                        Value.NO_DATA -> NO_DATA;
                    else -> UNDEFINED;
                }
            }
        }

        /**
         * Only codes 00, 52 and 53 count as errors. A missing cheque (56) is reported separately
         * by noExist, and no data (99) by isUnavailable.
         */
        fun isError() = (value == Value.UNKNOWN || value == Value.ERR_CENTER_NOT_EXIST || value == Value.ERR_CARD_NOT_EXIST)

        open fun isUnavailable(): Boolean? = (value == Value.NO_DATA)

        open fun isUndefined(): Boolean? = (value == Value.UNDEFINED)

        /**
         * Both available (11) and spent (31) cheques count as valid.
         */
        open fun isValid() = (value == Value.ALREADY_EMITTED || value == Value.ALREADY_REDEEMED)

        open fun noExist() = (value == Value.ERR_CHECK_NOT_EXIST)

        /**
         * These code strings are read by toEnum and by every predicate. The SerializedName
         * literals above repeat them, so a changed code has to be updated in both places.
         */
        object Value {
            const val UNDEFINED = ""
            const val UNKNOWN = "00"
            const val ERR_CENTER_NOT_EXIST = "52"
            const val ERR_CARD_NOT_EXIST = "53"
            const val ERR_CHECK_NOT_EXIST = "56"
            const val ALREADY_EMITTED = "11"
            const val ALREADY_REDEEMED = "31"
            const val NO_DATA = "99"
        }
    }


    @SerializedName("idSubcheck")
    var idSubcheck: String? = null

    @SerializedName("chequeNumber")
    var chequeNumber: String = ""

    @SerializedName("startRedemption")
    var startRedemption: String  = ""
    @SerializedName("endRedemption")
    var endRedemption:String  = ""

    @SerializedName("returnCode")
    var returnCode: ReturnCodeType = ReturnCodeType.UNDEFINED

    @SerializedName("returnCodeDescription")
    var returnCodeDescription: String = ""

    @SerializedName("amountInCents")
    var amountInCents: Int = 0

    @SerializedName("originalCheck")
    var originalCheck: Boolean? = false

    @SerializedName("sharedCheck")
    var sharedCheck: Boolean? = false

    @SerializedName("checkState")
    var checkState: String? = null

    @SerializedName("recipientName")
    var recipientName: String? = null

    @SerializedName("recipientIdClub")
    var recipientIdClub: String? = null

    @SerializedName("recipientSurname")
    var recipientSurname: String? = null

    @SerializedName("recipientPhone")
    var recipientPhone: String? = null

    @SerializedName("sharedPartial")
    var sharedPartial: Boolean? = false

    @SerializedName("period")
    var period: String = ""

    /**
     * This field has no SerializedName, so Gson matches it by the field name items.
     */
    var items: List<Items> = ArrayList()


    val isUnavailable get() = returnCode.isUnavailable()

    val isInvalid: Boolean? get() = returnCode.isError()

    val isUndefined: Boolean? get() = returnCode.isUndefined()!!

    fun existAmountInCents(): Boolean = true

    fun existPeriod() = period.isNotEmpty()

    val isSpent get() = (returnCode == ReturnCodeType.SPENT)

    val isAvailable get() = (returnCode == ReturnCodeType.AVAILABLE)

    val isValid get() = returnCode.isValid()

    fun noExist() = returnCode.noExist()

    /**
     * Builds a new Check on each access, so a caller can change the returned object without
     * affecting any other caller. The result is never null, although the type is nullable.
     */
    companion object {
        val default: Check?
            get() {
                val check = Check()
                check.amountInCents = 0
                check.returnCode = ReturnCodeType.UNDEFINED
                check.endRedemption = ""
                check.items = arrayListOf()
                check.chequeNumber = ""
                check.period = ""
                return check
            }
    }

}
