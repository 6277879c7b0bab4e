/*
 * Immutable holder pairing a nullable fid with a nullable auth token, compared and hashed by both
 * fields together.
 */
package com.google.firebase.crashlytics.internal.common

class BaseFragment2(private val fid: String?, private val authToken: String?) {
    /**
     * Matches only another BaseFragment2 whose fid and authToken both match; Kotlin's != and ==
     * treat two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseFragment2) {
            return false
        }
        if (this.fid != other.fid) {
            return false
        }
        return this.authToken == other.authToken
    }

    fun authToken(): String? {
        return this.authToken
    }

    fun fid(): String? {
        return this.fid
    }

    /**
     * Null fields count as 0, so both null gives 0*31+0 = 0, consistent with equals.
     */
    override fun hashCode(): Int {
        return ((this.fid?.hashCode() ?: 0) * 31) + (this.authToken?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=" + this.fid + ", authToken=" + this.authToken + ")"
    }
}
