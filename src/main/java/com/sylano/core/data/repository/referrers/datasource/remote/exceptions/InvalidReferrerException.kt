/*
 * Defines a bare exception type carrying neither message nor cause.
 */
package com.sylano.core.data.repository.referrers.datasource.remote.exceptions

class InvalidReferrerException: Exception()
