/*
 * Stores the given CreditCardRepository in a CardEnrollmentPresenter's mCardRepository field,
 * overwriting whatever it held before.
 */
package app.enrollment;

import app.repository3.CreditCardRepository;

public final class OptionSetter {
    public static void setOption(CardEnrollmentPresenter instance, CreditCardRepository enrollmentCardRepository) {
        instance.mCardRepository = enrollmentCardRepository;
    }
}
