/*
 * Serializable security settings that combine a fingerprint flag with a nullable pin State.
 * Reading pinState turns a null pinStatus into DISABLED, so the first call to isSet can change the
 * object.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SecurityConfiguration : Serializable {
    enum class State {
        DISABLED, ENABLED, BLOCKED
    }

    @SerializedName("fingerPrintConfig")
    var fingerPrintConfig: Boolean = false
    @SerializedName("pinStatus")
    var pinStatus: State? = null

    // A missing pin status is stored as DISABLED on first read
    private val pinState: State?
        get() {
            if (pinStatus == null) {
                pinStatus = State.DISABLED
            }
            return pinStatus
        }

    /**
     * BLOCKED still counts as an active pin, while null and DISABLED do not.
     */
    val isPinActive: Boolean
        get() = pinStatus == State.ENABLED || pinStatus == State.BLOCKED

    /**
     * With the fingerprint off and pinStatus null, this returns false and leaves pinStatus set to
     * DISABLED.
     */
    val isSet: Boolean
        get() = fingerPrintConfig || pinState != State.DISABLED

    /**
     * Each read builds a new instance with the pin disabled and the fingerprint off, and the
     * receiver is left unchanged.
     */
    val disabled: SecurityConfiguration?
        get() {
            val securityConfiguration = SecurityConfiguration()
            securityConfiguration.pinStatus = State.DISABLED
            return securityConfiguration
        }
}
