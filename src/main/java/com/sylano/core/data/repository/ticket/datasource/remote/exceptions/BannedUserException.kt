/*
 * An exception that carries no message or cause of its own.
 */
package com.sylano.core.data.repository.ticket.datasource.remote.exceptions

class BannedUserException : Exception()
