/*
 * Holds the fields of a request body, including email, password, one-time code, channel and step,
 * and maps each property to a JSON key for Gson through SerializedName. The two nested enums are
 * read and written as their string values by adapters that JsonAdapter attaches. The hand-written
 * equals, hashCode and toString all cover the same nine properties. toString routes each value
 * through formatField.
 */
package com.vellarix.crfmobile.login.models

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.Serializable
import java.util.Objects

data class LoginDataInput (
    @SerializedName("channel")
    var channel: ChannelEnum? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("docId")
    var docId: String? = null,
    @SerializedName("docType")
    var docType: Int = 2,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("otp")
    var otp: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("step")
    var step: StepEnum? = null,
    @SerializedName("transactionId")
    var transactionId: String? = null
) : Serializable {
    /**
     * This annotation makes Gson use the nested Adapter for every ChannelEnum value, so Gson
     * converts the enum through its value string.
     */
    @JsonAdapter(ChannelEnum.Companion.Adapter::class)
    enum class ChannelEnum constructor(val value: String) {
        SMS("SMS"),
        EMAIL("EMAIL");
    
        override fun toString(): String {
            return this.value
        }
    
        companion object {
            /**
             * Scans the constants in declaration order and returns the first one whose value
             * equals the text exactly. Case matters, so "sms" gives null.
             */
            fun findByValue(text: String): ChannelEnum? {
                ChannelEnum.values().forEach { enum -> if (enum.value == text) {return@findByValue enum} }
                return null
            }
                    class Adapter : TypeAdapter<ChannelEnum>() {
                @Throws(IOException::class)
                override fun write(jsonWriter: JsonWriter, enumeration: ChannelEnum) {
                    // Writes the bare value string, so SMS is serialized as "SMS".
                    jsonWriter.value(enumeration.value)
                }
        
                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader?): ChannelEnum? {
                    // Without a reader, EMAIL is assumed
                    val value = jsonReader?.nextString()?: run {EMAIL.value}
                    // A string that matches no constant yields null instead of throwing.
                    return ChannelEnum.findByValue(value)
                }
            }
        }
    }

    /**
     * As with ChannelEnum, this routes every StepEnum value through the nested Adapter.
     */
    @JsonAdapter(StepEnum.Companion.Adapter::class)
    enum class StepEnum constructor(val value: String) {
        UNKNOWN("UNKNOWN"),
        RECOVER_ACCOUNT("RECOVER_ACCOUNT"),
        RECOVER_PASSWORD("RECOVER_PASSWORD"),
        RECOVER_EMAIL("RECOVER_EMAIL"),
        SELECT_CHANNEL("SELECT_CHANNEL"),
        VALIDATE_OTP("VALIDATE_OTP"),
        SAVE_NEW_PASSWORD("SAVE_NEW_PASSWORD"),
        LOGIN("LOGIN"),
        REGISTER("REGISTER"),
        HOME("HOME"),
        ERROR("ERROR");
    
        override fun toString(): String {
            return this.value
        }
    
        companion object {
            fun findByValue(text: String): StepEnum? {
                // Uses the same exact, case-sensitive scan as ChannelEnum.findByValue. For
                // example, "LOGIN" gives LOGIN and "login" gives null.
                StepEnum.values().forEach { enum -> if (enum.value == text) {return@findByValue enum} }
                return null
            }
                    class Adapter : TypeAdapter<StepEnum>() {
                @Throws(IOException::class)
                override fun write(jsonWriter: JsonWriter, enumeration: StepEnum) {
                    jsonWriter.value(enumeration.value)
                }
        
                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader?): StepEnum? {
                    // Without a reader, UNKNOWN is assumed
                    val value = jsonReader?.nextString()?: run {UNKNOWN.value}
                    // An unmatched step string such as "DONE" becomes null, not UNKNOWN. UNKNOWN
                    // is only chosen when the reader itself is null.
                    return StepEnum.findByValue(value)
                }
            }
        }
    }
        
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Requires the exact same runtime class before casting, so the cast below cannot fail.
        if (o == null || this::class.java != o::class.java) return false
        val loginDataInput: LoginDataInput = o as LoginDataInput
        // Objects.equals treats two nulls as equal, so two instances with all defaults compare
        // equal.
        return Objects.equals(this.channel, loginDataInput.channel) &&
            Objects.equals(this.deviceId, loginDataInput.deviceId) &&
            Objects.equals(this.docId, loginDataInput.docId) &&
            Objects.equals(this.docType, loginDataInput.docType) &&
            Objects.equals(this.email, loginDataInput.email) &&
            Objects.equals(this.otp, loginDataInput.otp) &&
            Objects.equals(this.password, loginDataInput.password) &&
            Objects.equals(this.step, loginDataInput.step) &&
            Objects.equals(this.transactionId, loginDataInput.transactionId)
    }
        
    override fun hashCode(): Int {
        // Hashes the same nine properties that equals compares, so equal instances produce equal
        // hash codes.
        return Objects.hash(channel, deviceId, docId, docType, email, otp, password, step, transactionId)
    }
    
    override fun toString(): String {
        // Enum properties print their value through their toString overrides, and null properties
        // print the text null.
        return "class LoginDataInput {\n" +
        "    channel: ${formatField(channel)}\n" +
        "    deviceId: ${formatField(deviceId)}\n" +
        "    docId: ${formatField(docId)}\n" +
        "    docType: ${formatField(docType)}\n" +
        "    email: ${formatField(email)}\n" +
        "    otp: ${formatField(otp)}\n" +
        "    password: ${formatField(password)}\n" +
        "    step: ${formatField(step)}\n" +
        "    transactionId: ${formatField(transactionId)}\n" +
        "}"
    }
    
    private fun formatField(field: Any?): String {
        if (field == null) {
            return "null"
        }
        
        // Indents every line after the first by four spaces, so it lines up inside the block. For
        // example, "a\nb" becomes "a\n    b".
        return field.toString().replace("\n", "\n    ")
    }
    
}
