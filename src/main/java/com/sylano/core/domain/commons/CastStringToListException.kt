/*
 * An exception built from a message string alone.
 */
package com.sylano.core.domain.commons

class CastStringToListException(message: String) : Exception(message)
