/*
 * Exception whose message getter always returns the same fixed text.
 */
package com.sylano.core.data.common.user.exception

class AppUserIdException : Exception() {
    override val message: String?
        get() = "appUserId not found"
}
