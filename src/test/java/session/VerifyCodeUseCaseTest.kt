/*
 * Drives VerifyCodeUseCase with a hand-written GigyaRepository whose verifyCode only calls a reply
 * lambda. Each test therefore picks which of the three callbacks fires (resolved, invalid code or
 * error) and checks the Result that it becomes. Every other repository method throws, so an
 * unexpected call fails the test. The cases are: a missing resolver fails with LoginException
 * while the reply throws if asked; an invalid code succeeds with Outcome.ERROR; a service error
 * fails with a LoginException whose message holds the error's code.
 */
package session

import app.mapper2.Outcome
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.interruption.tfa.TFAResolverFactory
import com.gigya.android.sdk.interruption.tfa.models.TFAProviderModel
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.tfa.models.EmailModel
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import com.gigya.android.sdk.tfa.resolvers.email.RegisteredEmailsResolver
import javax.security.auth.login.LoginException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How VerifyCodeUseCase maps the sign-in service's answers to a code. */
class VerifyCodeUseCaseTest {

    /** Answers verifyCode with the given reply; the other calls are not part of this flow. */
    private class Repository(private val reply: (resolved: () -> Unit, invalid: () -> Unit, error: (GigyaError) -> Unit) -> Unit) : GigyaRepository {
        /**
         * Forwards the three callbacks unchanged to reply and ignores code and verifyCodeResolver,
         * so the code string never affects the outcome here.
         */
        override fun verifyCode(code: String, verifyCodeResolver: IVerifyCodeResolver, resolved: () -> Unit, invalidCode: () -> Unit, error: (GigyaError) -> Unit) =
            reply(resolved, invalidCode, error)
        /**
         * The methods outside the verify flow throw, so reaching any of them surfaces as a test
         * failure.
         */
        override fun getCurrentInstance(apiKey: GigyaRepository.ApiKey): Gigya<GigyaAccount> = throw UnsupportedOperationException()
        override fun setApiKey(apiKey: GigyaRepository.ApiKey) = throw UnsupportedOperationException()
        override fun getRegisteredEmails(tfaResolverFactory: TFAResolverFactory, onRegisteredEmailsCustom: (List<EmailModel>, RegisteredEmailsResolver<*>) -> Unit, onEmailVerificationCodeSentCustom: (IVerifyCodeResolver) -> Unit, onErrorCustom: (GigyaError) -> Unit) = throw UnsupportedOperationException()
        override fun sendEmailVerificationCode(email: EmailModel, registeredEmailsResolver: RegisteredEmailsResolver<*>?, errorResolverNull: () -> Unit, onEmailVerificationCodeSentCustom: (IVerifyCodeResolver) -> Unit, onRegisteredEmailsExit: (MutableList<EmailModel>) -> Unit, onErrorSendEmail: (GigyaError) -> Unit) = throw UnsupportedOperationException()
        override fun resolveVerificationCode(verifyCodeResolver: IVerifyCodeResolver, verificationCode: String, onResolvedCustom: () -> Unit, onInvalidCodeCustom: () -> Unit, onErrorCustom: (GigyaError) -> Unit) = throw UnsupportedOperationException()
        /**
         * Reads as null; it is the only member besides verifyCode that does not throw.
         */
        override val resolverFactory: TFAResolverFactory? = null
        override fun login(apiKey: GigyaRepository.ApiKey, loginId: String, password: String, captcha: String, onPendingRegistration: (TFAResolverFactory, List<TFAProviderModel>) -> Unit, onPendingVerification: (TFAResolverFactory, List<TFAProviderModel>) -> Unit, gigyaLoginCallbackOnSuccess: (GigyaAccount) -> Unit, gigyaLoginCallbackOnError: (GigyaError) -> Unit, phoneCodeResolver: (IVerifyCodeResolver) -> Unit) = throw UnsupportedOperationException()
        override fun continueTfa(resolverFactory: TFAResolverFactory, codeResolver: (IVerifyCodeResolver) -> Unit) = throw UnsupportedOperationException()
    }

    /**
     * An empty IVerifyCodeResolver whose only role is to be non-null, since the repository here
     * never reads it.
     */
    private val resolver = object : IVerifyCodeResolver {}

    @Test
    fun missingResolverFailsWithoutAskingTheService() = runBlocking {
        // The reply throws AssertionError if verifyCode reaches the repository, so the
        // LoginException must come from the null-resolver path.
        val result = VerifyCodeUseCase(Repository { _, _, _ -> throw AssertionError("asked") }).verifyCode("123456", null)
        assertTrue(result.exceptionOrNull() is LoginException)
    }

    @Test
    fun wrongCodeIsAnErrorOutcomeNotAFailure() = runBlocking {
        // Calling invalid() must give a successful Result holding Outcome.ERROR, not a failure.
        val result = VerifyCodeUseCase(Repository { _, invalid, _ -> invalid() }).verifyCode("000000", resolver)
        assertEquals(Outcome.ERROR, result.getOrThrow())
    }

    @Test
    fun serviceErrorBecomesLoginFailureCarryingItsData() = runBlocking {
        val error = GigyaError(403042, "Invalid LoginID")
        val result = VerifyCodeUseCase(Repository { _, _, fail -> fail(error) }).verifyCode("123456", resolver)
        val failure = result.exceptionOrNull()
        assertTrue(failure is LoginException)
        // The failure's message must carry the error's code, here 403042.
        assertTrue(failure!!.message!!.contains("403042"))
    }
}
