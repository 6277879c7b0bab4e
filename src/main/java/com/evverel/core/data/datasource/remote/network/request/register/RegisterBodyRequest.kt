package com.evverel.core.data.datasource.remote.network.request.register

/**
 * Every field is nullable, so one type serves each registration step, and a request only fills the
 * fields its step needs.
 */
data class RegisterBodyRequest(
    val step: String?,
    val firstName: String?,
    val lastName: String?,
    val transactionId: String?,
    val documentType: String?,
    val documentNumber: String?,
    val phone: String?,
    val email: String?,
    val validationEmail: Boolean?,
    val password: String?,
    val otpCode: String?,
    val sendMailOtp:  Boolean?,
    val sendSmsOtp: Boolean?,
    val reason: String?,
    val gigyaApiKey: String?,
)
