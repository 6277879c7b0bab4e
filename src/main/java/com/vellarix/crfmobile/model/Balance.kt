/*
 * Gson-mapped balance record whose validity rests only on its return code: isValid is true just
 * when returnCode is OK, sent as "00". ReturnCodeType maps its three codes to constants, for Gson
 * through SerializedName and by hand through toEnum. getDefault builds a zero balance that keeps
 * UNDEFINED, so it is never valid.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Balance : Serializable {
    @SerializedName("balanceInCents")
    var balanceInCents: Int = 0

    @SerializedName("balanceDate")
    var balanceDate: String = ""

    @SerializedName("returnCode")
    var returnCode: ReturnCodeType = ReturnCodeType.UNDEFINED

    @SerializedName("returnCodeDescription")
    var returnCodeDescription: String = ""

    @SerializedName("period")
    var period: String = ""

    /**
     * Has no SerializedName, so Gson matches it by the field name.
     */
    var items: List<Items?> = ArrayList<Items?>()

    fun isValid(): Boolean {
        // The safe call makes a null returnCode count as invalid.
        return returnCode?.isOk() ?: false
    }

    enum class ReturnCodeType(val value: String) {
        @SerializedName(value = Value.UNDEFINED)
        UNDEFINED(Value.UNDEFINED),

        @SerializedName(value = Value.ERROR)
        ERROR(Value.ERROR),

        @SerializedName(value = Value.OK)
        OK(Value.OK);

        object Value {
            const val OK: String = "00"
            const val ERROR: String = "99"
            const val UNDEFINED: String = ""
        }

        fun isUndefined(): Boolean? = value == Value.UNDEFINED
        fun isError(): Boolean? = value == Value.ERROR
        fun isOk() = value == Value.OK

        companion object {
            /**
             * Any string other than the OK or ERROR code, null included, becomes UNDEFINED;
             * toEnum("01") gives UNDEFINED. So this never returns null despite its type.
             */
            fun toEnum(value: String?): ReturnCodeType? {
                return when (value) {
                    Value.OK -> OK
                    Value.ERROR -> ERROR
                    else -> UNDEFINED
                }
            }
        }
    }

    companion object {
        fun getDefault(): Balance? {
            val defaultBalance = Balance()
            defaultBalance.balanceInCents = 0
            defaultBalance.balanceDate = ""
            defaultBalance.period = ""
            return defaultBalance
        }
    }
}
