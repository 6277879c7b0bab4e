/*
 * Exception with no message or cause, distinguished only by its class.
 */
package com.sylano.core.data.common

class HttpConflictException : Exception()
