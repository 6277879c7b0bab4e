/*
 * Completes an EnrollmentRepository by assigning seven enrollment calls to its fields, one per
 * setter: card activation, alias creation, the URL fetch, verification-message sending,
 * unverified-card validation, credit-card validation and key verification. Each setter writes a
 * distinct field and makes no call, so their order does not matter.
 */
package app.repository3;

import enrollment.AliasCreator;
import enrollment.CardActivator;
import enrollment.CreditCardValidator;
import enrollment.OgoneUrlFetcher;
import enrollment.UnverifiedCardValidator;
import enrollment.VerificationKeyValidator;
import enrollment.VerificationMessageSender;

public final class EnrollmentRepositoryBinder {
    public static void setFirstView(EnrollmentRepository repository, CardActivator activateCardCall) {
        repository.mActivateCardCall = activateCardCall;
    }

    public static void setSecondView(EnrollmentRepository repository, AliasCreator createAliasCall) {
        repository.mCreateAliasCall = createAliasCall;
    }

    /**
     * setFirstModel and setSecondModel continue the same pattern under different names; the field
     * each fills follows from its parameter type, not from the method name.
     */
    public static void setFirstModel(EnrollmentRepository repository, OgoneUrlFetcher urlOgoneCall) {
        repository.mGetUrlOgoneCall = urlOgoneCall;
    }

    public static void setSecondModel(EnrollmentRepository repository, VerificationMessageSender sendVerificationMessageCall) {
        repository.mSendVerificationMessageCall = sendVerificationMessageCall;
    }

    public static void setFirstPresenter(EnrollmentRepository repository, UnverifiedCardValidator unverifiedCardValidationCall) {
        repository.mUnverifiedCardValidationCall = unverifiedCardValidationCall;
    }

    public static void setSecondPresenter(EnrollmentRepository repository, CreditCardValidator validateCreditCardCall) {
        repository.mValidateCreditCardCall = validateCreditCardCall;
    }

    public static void setThirdPresenter(EnrollmentRepository repository, VerificationKeyValidator verifyKeyCall) {
        repository.mVerifyKeyCall = verifyKeyCall;
    }
}
