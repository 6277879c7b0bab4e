/*
 * Holds an enrollment response parsed by Gson, and serves as the base that the other enrollment
 * response classes extend, passing only cardBrand and nextStep up. Gson reads cardBrand from
 * "typeCard", or from "cardBrand" as the alternate name, through CardType.Adapter, and reads
 * nextStep from "next" through StepType.Adapter. Both adapters map any unrecognised string to
 * UNDEFINED instead of failing. currentStep is @Transient, so Gson and Java serialization both
 * skip it, and it is kept only in memory. The class and both enums implement Serializable, so an
 * instance can be passed as a whole.
 */
package com.vellarix.crfmobile.model.enrollment

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.vellarix.crfmobile.R
import java.io.Serializable

/**
 * Response from an enrollment call
 *
 * @property nextStep The next step as specified in [EnrollmentData.StepType]
 * @property cardBrand The card type specified in [EnrollmentData.CardType]
 */
open class EnrollmentData(
    @SerializedName("clientId") var clientId: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("transactionId") var transactionId: String? = null,
    @SerializedName("result") var result: Boolean? = null,
    @SerializedName("errorMsg") var errorMsg: String? = null,
    @SerializedName("bin") var cardBin: String? = null,
    @JsonAdapter(CardType.Adapter::class)
    @SerializedName(value = "typeCard", alternate = ["cardBrand"])
    var cardBrand: CardType = CardType.UNDEFINED,
    @JsonAdapter(StepType.Adapter::class)
    @SerializedName(value = "next")
    var nextStep: StepType = StepType.CHOOSE_CARD,
    @Transient var currentStep: StepType = StepType.CHOOSE_CARD
): Serializable {

    /**
     * Represent the card brand that the service can manage
     *
     * @property value The value to be returned to the backend
     * @property errorTitle The title string id to be shown on the toolbar when facing an error
     * with this type of card
     */
    @Suppress("unused")
    enum class CardType(
        val value: String = "",
        val errorTitle: Int = -1
    ) : Serializable {
        /**
         * UNDEFINED carries -1 in place of a string resource id, so a caller must check for it
         * before using errorTitle to look up a toolbar title.
         */
        UNDEFINED(Value.UNDEFINED, -1),
        PASS(
            value = Value.PASS,
            errorTitle = R.string.enrollment_step_error_toolbar_title_pass
        ),
        VISA(
            value = Value.VISA,
            errorTitle = R.string.enrollment_step_error_toolbar_title_visa
        ),
        MASTERCARD(
            value = Value.MASTERCARD,
            errorTitle = R.string.enrollment_step_error_toolbar_title_mastercard
        );

        /**
         * These are the exact, case-sensitive strings the backend uses for each brand. For
         * example, "Visa" matches none of them and reads as UNDEFINED, while "VISA" reads as VISA.
         */
        object Value {
            const val UNDEFINED = ""
            const val PASS = "PassES"
            const val MASTERCARD = "MasterCard"
            const val VISA = "VISA"
        }

        class Adapter : TypeAdapter<CardType>() {
            /**
             * The when compares the raw string against each constant in turn, and the first match
             * wins. UNDEFINED is not listed because the else branch already covers "" and any
             * other unknown brand, so a new backend brand degrades to UNDEFINED without throwing.
             */
            override fun read(reader: JsonReader): CardType {
                return when(reader.nextString()) {
                    Value.PASS -> PASS
                    Value.MASTERCARD -> MASTERCARD
                    Value.VISA -> VISA
                    else -> UNDEFINED
                }
            }

            /**
             * Writing cardType.value gives a round trip: VISA is written as "VISA" and read back
             * as VISA, and UNDEFINED is written as "" and read back through the else branch as
             * UNDEFINED.
             */
            override fun write(out: JsonWriter, cardType: CardType) {
                out.value(cardType.value)
            }
        }
    }

    /** Each one of the steps that the server gives us
     *
     * @property value The value to be returned to the backend
     */
    @Suppress("unused")
    enum class StepType(
        val value: String
    ) : Serializable {
        @SerializedName("")
        UNDEFINED(Value.UNDEFINED),
        CHOOSE_CARD(Value.CHOOSE_CARD),
        GET_OGONE_URL(Value.GET_OGONE_URL),
        @SerializedName("SHOW_TOKENIZATION_FORM")
        SHOW_TOKENIZATION_FORM(Value.SHOW_TOKENIZATION_FORM),
        SEND_CARD_FORM(Value.SEND_CARD_FORM),
        @SerializedName("WAIT_FOR_OTP")
        WAIT_FOR_OTP(Value.WAIT_FOR_OTP),
        @SerializedName("OTP_RETRY_AGAIN")
        OTP_RETRY_AGAIN(Value.OTP_RETRY_AGAIN),
        @SerializedName("OTP_RETRIES_ZERO")
        OTP_RETRIES_ZERO(Value.OTP_RETRIES_ZERO),
        SEND_OTP(Value.SEND_OTP),
        RESEND_SMS(Value.RESEND_SMS),
        @SerializedName("RESEND_VERIFICATION_OTP")
        RESEND_VERIFICATION_OTP(Value.RESEND_VERIFICATION_OTP),
        @SerializedName("DRAINED_RESEND_OTP")
        DRAINED_RESEND_OTP(Value.DRAINED_RESEND_OTP),
        @SerializedName("ACCEPT_LEGAL")
        ACCEPT_LEGAL(Value.ACCEPT_LEGAL),
        @SerializedName("CREATE_ALIAS")
        CREATE_ALIAS(Value.CREATE_ALIAS),
        GET_ALIAS(Value.GET_ALIAS),
        @SerializedName("SHOW_3DS_FORM")
        SHOW_3DS_FORM(Value.SHOW_3DS_FORM),
        SEND_3DS_FORM(Value.SEND_3DS_FORM),
        @SerializedName("KO_3DS_FORM")
        KO_3DS_FORM(Value.KO_3DS_FORM),
        @SerializedName("SHOW_TOKENIZATION_FORMMK")
        SHOW_TOKENIZATION_FORMMK(Value.SHOW_TOKENIZATION_FORMMK),
        @SerializedName("END_PROCESS")
        END_PROCESS(Value.END_PROCESS),
        CLOSE_PROCESS(Value.CLOSE_PROCESS),
        ACTIVATE_CARD(Value.ACTIVATE_CARD),
        @SerializedName("VERIFY_EXISTING_ALIAS")
        VERIFY_EXISTING_ALIAS(Value.VERIFY_EXISTING_ALIAS),
        SEND_UNVERIFIED_DATA(Value.SEND_UNVERIFIED_DATA),
        SHOW_ERROR_DUPLICATED_CARD(Value.SHOW_ERROR_DUPLICATED_CARD),
        SHOW_PAYMENT_CARD_DETAIL(Value.SHOW_PAYMENT_CARD_DETAIL);

        /**
         * Only GET_OGONE_URL and ACTIVATE_CARD count as first steps. Every other constant,
         * including UNDEFINED and CHOOSE_CARD, returns false.
         */
        fun isFirstStep(): Boolean = when(this) {
            GET_OGONE_URL, ACTIVATE_CARD -> true
            else -> false
        }

        /**
         * The strings the backend sends for each step; Adapter.read finds the constant whose value
         * matches.
         */
        object Value {
            const val UNDEFINED = ""
            const val CHOOSE_CARD = "CHOOSE_CARD"
            const val GET_OGONE_URL = "GET_OGONE_URL"
            const val SHOW_TOKENIZATION_FORM = "SHOW_TOKENIZATION_FORM"
            const val SEND_CARD_FORM = "SEND_CARD_FORM"
            const val WAIT_FOR_OTP = "WAIT_FOR_OTP"
            const val OTP_RETRY_AGAIN = "OTP_RETRY_AGAIN"
            const val OTP_RETRIES_ZERO = "OTP_RETRIES_ZERO"
            const val SEND_OTP = "SEND_OTP"
            const val RESEND_SMS = "RESEND_SMS"
            const val RESEND_VERIFICATION_OTP = "RESEND_VERIFICATION_OTP"
            const val DRAINED_RESEND_OTP = "DRAINED_RESEND_OTP"
            const val ACCEPT_LEGAL = "ACCEPT_LEGAL"
            const val CREATE_ALIAS = "CREATE_ALIAS"
            const val GET_ALIAS = "GET_ALIAS"
            const val SHOW_3DS_FORM = "SHOW_3DS_FORM"
            const val SEND_3DS_FORM = "SEND_3DS_FORM"
            const val KO_3DS_FORM = "KO_3DS_FORM"
            const val SHOW_TOKENIZATION_FORMMK = "SHOW_TOKENIZATION_FORMMK"
            const val END_PROCESS = "END_PROCESS"
            const val CLOSE_PROCESS = "CLOSE_PROCESS"
            const val ACTIVATE_CARD = "ACTIVATE_CARD"
            const val VERIFY_EXISTING_ALIAS = "VERIFY_EXISTING_ALIAS"
            const val SEND_UNVERIFIED_DATA = "SEND_UNVERIFIED_DATA"
            const val SHOW_ERROR_DUPLICATED_CARD = "SHOW_ERROR_DUPLICATED_CARD"
            const val SHOW_PAYMENT_CARD_DETAIL = "SHOW_PAYMENT_CARD_DETAIL"
        }

        class Adapter : TypeAdapter<StepType>() {
            // A string matching no constant's value, such as an unknown step, is read as UNDEFINED
            override fun read(reader: JsonReader): StepType {
                val value = reader.nextString()
                // values() returns the constants in declaration order, and the first whose value
                // equals the string is returned. The value strings are all distinct, so at most
                // one constant can match. For example, "SEND_OTP" yields SEND_OTP, "send_otp"
                // yields UNDEFINED, and "" matches UNDEFINED directly.
                return values().firstOrNull { it.value == value } ?: UNDEFINED
            }

            /**
             * This writes the backend string, which read turns back into the same step. UNDEFINED
             * is written as "" and comes back as UNDEFINED.
             */
            override fun write(out: JsonWriter, stepType: StepType) {
                out.value(stepType.value)
            }
        }
    }
}
