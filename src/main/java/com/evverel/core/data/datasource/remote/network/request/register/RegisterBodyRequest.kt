/*
 * Holds the body of a registration request; every field is nullable and defaults to null, so a
 * caller passes only the fields it sets by name.
 */
package com.evverel.core.data.datasource.remote.network.request.register

/**
 * As a data class, two requests with equal field values compare equal, and copy() changes single
 * fields.
 */
data class RegisterBodyRequest(
    val step: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val transactionId: String? = null,
    val documentType: String? = null,
    val documentNumber: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val validationEmail: Boolean? = null,
    val password: String? = null,
    val otpCode: String? = null,
    val sendMailOtp: Boolean? = null,
    val sendSmsOtp: Boolean? = null,
    val reason: String? = null,
    val gigyaApiKey: String? = null,
)
