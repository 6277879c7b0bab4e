/*
 * Builds its message from the entity name each time message is read.
 */
package com.sylano.core.data.common

class TransformToDomainException(private val entityName: String) : Exception() {
    override val message: String?
        get() = "It was not possible transfrom $entityName to domain"
}
