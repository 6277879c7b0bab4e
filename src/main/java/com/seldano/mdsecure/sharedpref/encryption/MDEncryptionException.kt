/*
 * Exception type for the encryption layer. The no-argument form gives an empty message and no
 * cause, and turns off suppression and stack-trace writing.
 */
package com.seldano.mdsecure.sharedpref.encryption

class MDEncryptionException : Exception {
    constructor(): this("", null, false, false)
    constructor(message: String?, cause: Throwable?, enableSuppression: Boolean, writableStackTrace: Boolean): super(message, cause, enableSuppression, writableStackTrace)
}
