/*
 * Starts each card-enrollment step by building a GenericResponseHandler around the caller's
 * listener and passing it to the matching injected service. All service fields are lateinit and
 * must be set before their method is called. Every method first stores its new handler in the
 * shared mEnrollmentProcessor field and then passes that field, so the field holds the handler of
 * the most recent call. Each call replaces the previous handler instead of reusing it.
 */
package app.repository3

import com.vellarix.crfmobile.model.enrollment.EnrollmentCreateAliasData
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.model.enrollment.EnrollmentGetUrlOgoneData
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import com.vellarix.crfmobile.model.enrollment.EnrollmentVerificationKeyData
import enrollment.AliasCreator
import enrollment.CardActivator
import enrollment.CreditCardValidator
import enrollment.GenericResponseHandler
import enrollment.OgoneUrlFetcher
import enrollment.UnverifiedCardValidator
import enrollment.VerificationKeyValidator
import enrollment.VerificationMessageSender

/**
 * Repositorio del enrollment.
 * Utiliza GenericResponseHandler para cada llamada.
 */
class EnrollmentRepository {
    // Llamadas de cada servicio
    lateinit var mGetUrlOgoneCall: OgoneUrlFetcher
    lateinit var mValidateCreditCardCall: CreditCardValidator
    lateinit var mVerifyKeyCall: VerificationKeyValidator
    lateinit var mSendVerificationMessageCall: VerificationMessageSender
    lateinit var mCreateAliasCall: AliasCreator
    lateinit var mActivateCardCall: CardActivator
    lateinit var mUnverifiedCardValidationCall: UnverifiedCardValidator

    // GenericResponseHandler unificado
    lateinit var mEnrollmentProcessor: GenericResponseHandler<*, *>

    /**
     * Obtiene URL de Ogone usando GenericResponseHandler
     */
    fun getUrlOgone(
        data: EnrollmentGetUrlOgoneData,
        processor: GenericResponseHandler.GenericResponseListener<EnrollmentData>,
        fromCheckout: Boolean
    ) {
        // The first constructor argument is the request's data class, here
        // EnrollmentGetUrlOgoneData; fromCheckout is handed to the service unchanged.
        mEnrollmentProcessor = GenericResponseHandler(EnrollmentGetUrlOgoneData::class.java, processor)
        mGetUrlOgoneCall.fetchUrlOgone(data, mEnrollmentProcessor, fromCheckout)
    }

    /**
     * Valida tarjeta de crédito usando GenericResponseHandler
     */
    fun validateCreditCard(
        data: EnrollmentValidateCardData,
        processor: GenericResponseHandler.GenericResponseListener<EnrollmentData>,
        fromCheckout: Boolean
    ) {
        // Only the Ogone URL, card validation and key verification steps forward fromCheckout; the
        // message, alias, activation and unverified-card steps take no such flag.
        mEnrollmentProcessor = GenericResponseHandler(EnrollmentValidateCardData::class.java, processor)
        mValidateCreditCardCall.validateCreditCard2(data, mEnrollmentProcessor, fromCheckout)
    }

    /**
     * Verifica clave usando GenericResponseHandler
     */
    fun verifyKey(
        data: EnrollmentVerificationKeyData,
        processor: GenericResponseHandler.GenericResponseListener<EnrollmentData>,
        fromCheckout: Boolean
    ) {
        mEnrollmentProcessor = GenericResponseHandler(EnrollmentVerificationKeyData::class.java, processor)
        // Every listener is typed GenericResponseListener<EnrollmentData>, whatever request class
        // the handler is built with, so callers receive the same result type from each step.
        mVerifyKeyCall.validateVerificationKey2(data, mEnrollmentProcessor, fromCheckout)
    }

    /**
     * Envía mensaje de verificación usando GenericResponseHandler
     */
    fun sendVerificationMessage(
        data: EnrollmentValidateCardData,
        processor: GenericResponseHandler.GenericResponseListener<EnrollmentData>
    ) {
        mEnrollmentProcessor = GenericResponseHandler(EnrollmentVerificationKeyData::class.java, processor)
        mSendVerificationMessageCall.sendVerificationMessage2(data, mEnrollmentProcessor)
    }

    /**
     * Crea alias usando GenericResponseHandler
     */
    fun createAlias(
        data: EnrollmentCreateAliasData,
        processor: GenericResponseHandler.GenericResponseListener<EnrollmentData>
    ) {
        mEnrollmentProcessor = GenericResponseHandler(EnrollmentCreateAliasData::class.java, processor)
        mCreateAliasCall.createAlias2(data, mEnrollmentProcessor)
    }

    /**
     * Activa tarjeta usando GenericResponseHandler
     */
    fun activateCard(
        data: EnrollmentValidateCardData,
        processor: GenericResponseHandler.GenericResponseListener<EnrollmentData>
    ) {
        // Activation and unverified-card validation both type their handler with
        // EnrollmentValidateCardData, matching their data argument.
        mEnrollmentProcessor = GenericResponseHandler(EnrollmentValidateCardData::class.java, processor)
        mActivateCardCall.activateCard2(data, mEnrollmentProcessor)
    }

    /**
     * Valida tarjeta no verificada usando GenericResponseHandler
     */
    fun unverifiedCardValidation(
        data: EnrollmentValidateCardData,
        processor: GenericResponseHandler.GenericResponseListener<EnrollmentData>
    ) {
        mEnrollmentProcessor = GenericResponseHandler(EnrollmentValidateCardData::class.java, processor)
        mUnverifiedCardValidationCall.validateUnverifiedCard(data, mEnrollmentProcessor)
    }
}
