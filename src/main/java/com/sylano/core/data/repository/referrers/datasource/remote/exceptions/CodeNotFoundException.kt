/*
 * Defines an exception with no message or cause, known only by its type.
 */
package com.sylano.core.data.repository.referrers.datasource.remote.exceptions

class CodeNotFoundException: Exception()
