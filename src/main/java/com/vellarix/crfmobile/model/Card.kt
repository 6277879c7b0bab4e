/*
 * Holds one payment card, filled by Gson from a JSON card record, and derives display text from
 * it. The SerializedName tags map the wire keys to fields. Each constructor builds on the previous
 * one: pan and expiry first, then brand, then alias and bin. Default name, image and title all
 * dereference paymentType, so it must be set by parsing, a constructor or setPaymentType before
 * they are read. Equality and hashing depend on aliasId alone.
 */
package com.vellarix.crfmobile.model

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.barcode.AppStrings
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payment.PaymentType

@StabilityInferred(parameters = 0)
class Card : Serializable {
    /**
     * The first three constructors leave this unset, so reading it, including through equals or
     * hashCode, throws until parsing or the five-argument constructor assigns it.
     */
    @SerializedName(value = "creditCardAlias")
    lateinit var aliasId: String
    @SerializedName(value = "pan")
    var pan: String = ""
    @SerializedName(value = "expirationDate")
    lateinit var expirationDate: String
    @SerializedName(value = "status")
    var status: String = ""

    @SerializedName(value = "creditDebitFlag")
    var creditDebitFlag: CardType? = null
    @SerializedName(value = "paymentType")
    var paymentType: PaymentType? = null
    @SerializedName(value = "cardName")
    var name: String = ""
    @SerializedName(value = "bin")
    var bin: String = ""
    @SerializedName(value = "defaultCard")
    var defaultCard: Boolean = false
    @SerializedName(value = "otpVerified")
    var otpVerified: Boolean = false

    var isSelected: Boolean = false

    constructor()

    constructor(pan: String, expirationDate: String) : this() {
        this.pan = pan
        this.expirationDate = expirationDate
    }

    constructor(cardType: PaymentType, pan: String, expirationDate: String) : this(pan, expirationDate) {
        this.paymentType = cardType
    }

    constructor(cardType: PaymentType, pan: String, expirationDate: String, aliasId: String, bin: String) : this(cardType, pan, expirationDate) {
        this.aliasId = aliasId
        this.bin = bin
    }

    enum class CardType(val value: Int) {
        CREDIT(0), DEBIT(1);

        companion object {
            /**
             * Only 1 maps to DEBIT, and every other value falls back to CREDIT; for example 5 or
             * -1 gives CREDIT.
             */
            fun getCardType(data: Int): CardType {
                return if (data == DEBIT.value) {
                    DEBIT
                } else {
                    CREDIT
                }

            }
        }
    }

    /**
     * Throws a NullPointerException when paymentType is null. Value 1 picks the Visa name, 2 the
     * Mastercard name, and anything else the pass name.
     */
    fun getDefaultName(): Int = when (paymentType!!.value()) {
        1 -> R.string.payment_card_detail_card_name_visa
        2 -> R.string.payment_card_detail_card_name_mastercard
        else -> R.string.payment_card_detail_card_name_pass
    }

    fun getImage() : Int = paymentType!!.getImage(bin, false)

    val title: String
        get() {
            return "${AppStrings.getString(R.string.card_payment_component_card_title)} ${paymentType!!.name}"
        }

    val subtitle: String?
        get() {
            // Pass cards show a debit or credit label, and a null flag counts as credit. Other
            // brands show the grouped pan, so they need a pan of at least twelve characters.
            return if (paymentType == PaymentType.PASS) {
                if (creditDebitFlag == CardType.DEBIT) {
                    AppStrings.getString(R.string.card_type_debit)
                } else {
                    AppStrings.getString(R.string.card_type_credit)
                }
            } else {
                getFormattedPan()
            }
        }

    // Inserts a space after every group of four characters except the last one
    fun formatCardNumber(): String? {
        if (pan == null) {
            return null
        }
        return pan!!.replace(".{4}(?!$)".toRegex(), "$0" + ' ')
    }

    /**
     * The expiry is read as month then year from its first four characters, so "1227" gives month
     * "12" and year "27"; a shorter string throws.
     */
    private fun yearExpiration(): String {
        return expirationDate.substring(2, 4)
    }

    private fun monthExpiration(): String {
        return expirationDate.substring(0, 2)
    }

    /**
     * A null or unrecognised brand maps to PASS.
     */
    fun setPaymentType(cardBrand: EnrollmentData.CardType?) {
        when (cardBrand) {
            EnrollmentData.CardType.MASTERCARD -> this.paymentType = PaymentType.MASTERCARD
            EnrollmentData.CardType.VISA -> this.paymentType = PaymentType.VISA
            else -> this.paymentType = PaymentType.PASS
        }
    }

    fun getFormatExpirationDate(context: Context): String {
        // An empty expiry returns an empty string instead of reaching the substring calls;
        // otherwise month and year fill the resource's two placeholders in that order.
        if (expirationDate.isNotEmpty()) return String.format(context.getString(R.string.payment_card_component_card_expiration), monthExpiration(), yearExpiration())
        return ""
    }

    /**
     * Peels off three groups of four characters and appends the remainder, so "1234567890123456"
     * becomes "1234 5678 9012 3456". A pan shorter than twelve characters throws
     * StringIndexOutOfBoundsException.
     */
    fun getFormattedPan(): String {
        val trailingDigits: String = pan.substring(0, 4).plus(" ")
        val firstDigits: String = pan.substring(4)
        val trailingDigits2: String = firstDigits.substring(0, 4).plus(" ")
        val secondDigits: String = firstDigits.substring(4)
        val trailingDigits3: String = secondDigits.substring(0, 4).plus(" ")
        val thirdDigits: String = secondDigits.substring(4)
        return "$trailingDigits$trailingDigits2$trailingDigits3$thirdDigits"
    }

    /**
     * Cards with the same aliasId are equal whatever their pan or other fields differ in, which
     * matches hashCode.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        if (obj == null || javaClass != obj.javaClass)
            return false
        val otherCard = obj as Card
        return aliasId == otherCard.aliasId
    }

    override fun hashCode(): Int = aliasId.hashCode()
}
