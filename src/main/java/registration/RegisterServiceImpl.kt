/*
 * Routes each kind of registration request to a single repository call, runs it on an injected
 * dispatcher and returns the outcome as a Result. Callers build one RegisterParams subclass and
 * pass it to executeSuspend, where the when expression picks the repository method by subclass and
 * forwards its fields. Each repository call yields its own Result, which is passed through, and a
 * thrown exception also ends as a failed Result.
 */
package registration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.migration.RegisterResponseData
import app.repository2.RegistrationRepository
import usecase2.SuspendUseCase

/**
 * Keeps no mutable state; each call's outcome rests only on its params and the injected repository
 * and dispatcher.
 */
class RegisterServiceImpl(
    private val repository: RegistrationRepository,
    private val dispatcher: CoroutineDispatcher,
) : SuspendUseCase<RegisterServiceImpl.RegisterParams, RegisterResponseData> {

    /**
     * withContext runs the whole body on the dispatcher and resumes the caller's context
     * afterwards. getOrElse flattens the nested Result: on success the repository's own Result is
     * returned as is, even if it is a failure, so thrown and returned failures reach the caller
     * the same way.
     */
    override suspend fun executeSuspend(params: RegisterParams): Result<RegisterResponseData> = withContext(dispatcher) {
        // Exceptions thrown by the repository become a failed Result
        runCatching {
            // The when is exhaustive over the sealed class, so a new subclass will not compile
            // until it gets a branch here. ValidateRegisterMail goes to cancelRegistration, and
            // RegisterMigration goes to verifyOtpAndSetPassword.
            when (params) {
                is RegisterParams.RegisterIdentifyDocument -> repository.checkDocument(params.documentType, params.documentNumber)
                is RegisterParams.RegisterIdentifyEmail -> repository.sendEmailVerification(params.transactionId, params.email, params.validationEmail)
                is RegisterParams.RegisterNewUser -> repository.register(
                    firstName = params.firstName,
                    lastName = params.lastName,
                    documentType = params.documentType,
                    documentNumber = params.documentNumber,
                    phone = params.phone,
                    email = params.email,
                    password = params.password,
                    otpCode = params.otpCode,
                    transactionId = params.transactionId,
                    gigyaApiKey = params.gigyaApiKey
                )
                is RegisterParams.ValidateRegisterPhone -> repository.requestOtp(
                    isValidation = params.isValidation,
                    transactionId = params.transactionId,
                    phone = params.phone,
                    documentType = params.documentType,
                    documentNumber = params.documentNumber,
                    otpCode = params.otpCode
                )
                is RegisterParams.ValidateRegisterMail -> repository.cancelRegistration(
                    params.transactionId,
                    params.documentNumber,
                    params.email,
                    params.reason
                )
                is RegisterParams.RegisterMigration -> repository.verifyOtpAndSetPassword(
                    params.transactionId,
                    params.phone,
                    params.otpCode,
                    params.password,
                    params.gigyaApiKey
                )
            }
        }.getOrElse { Result.failure(it) }
    }

    /**
     * Being sealed lets executeSuspend's when cover every case without an else branch.
     */
    sealed class RegisterParams {
        /**
         * Passed positionally to checkDocument, type before number.
         */
        data class RegisterIdentifyDocument(
            val documentType: String,
            val documentNumber: String,
        ) : RegisterParams()

        /**
         * validationEmail may be null and is forwarded unchanged.
         */
        data class RegisterIdentifyEmail(
            val transactionId: String,
            val email: String,
            val validationEmail: Boolean?
        ) : RegisterParams()

        /**
         * All ten fields are non-null and are forwarded to register by name, so their order here
         * does not matter.
         */
        data class RegisterNewUser(
            val firstName: String,
            val lastName: String,
            val documentType: String,
            val documentNumber: String,
            val phone: String,
            val email: String,
            val password: String,
            val otpCode: String,
            val transactionId: String,
            val gigyaApiKey: String
        ) : RegisterParams()

        /**
         * phone may be null; the other four fields are required and passed positionally.
         */
        data class RegisterMigration(
            val transactionId: String,
            val phone: String?,
            val otpCode: String,
            val password: String,
            val gigyaApiKey: String
        ) : RegisterParams()

        /**
         * The nullable transactionId, phone and otpCode are forwarded to requestOtp unchanged,
         * with no defaults filled in.
         */
        data class ValidateRegisterPhone(
            val isValidation: Boolean,
            val transactionId: String?,
            val phone: String?,
            val documentType: String,
            val documentNumber: String,
            val otpCode: String?
        ) : RegisterParams()

        /**
         * Arguments go positionally, so this field order must match cancelRegistration's parameter
         * order.
         */
        data class ValidateRegisterMail(
            val transactionId: String,
            val documentNumber: String?,
            val email: String?,
            val reason: String?
        ) : RegisterParams()
    }
}
