/*
 * Fixed-message exception; message is supplied by a getter, not by a constructor argument.
 */
package com.sylano.core.data.common.user.exception

class UserKeyException : Exception() {
    override val message: String?
        get() = "userKey not found"
}
