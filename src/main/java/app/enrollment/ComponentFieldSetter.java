/*
 * Fills four dependency fields of an EnrollmentPresenter after it has been constructed: resources,
 * card, customer and enrollment repositories. Each static method assigns its argument as given,
 * with no null check. Calling a method twice keeps only the last value, and the methods don't
 * depend on each other's order.
 */
package app.enrollment;

import app.engage.ResourceProvider;
import app.repository3.CreditCardRepository;
import app.customer.CustomerRepository;
import app.repository3.EnrollmentRepository;

public final class ComponentFieldSetter {
    public static void setComponentDependency(EnrollmentPresenter instance, ResourceProvider androidResourcesHelper) {
        instance.mAndroidResourcesHelper = androidResourcesHelper;
    }

    public static void setHandler(EnrollmentPresenter instance, CreditCardRepository enrollmentCardRepository) {
        instance.mCardRepository = enrollmentCardRepository;
    }

    public static void setKey(EnrollmentPresenter instance, CustomerRepository customerRepository) {
        instance.mCustomerRepository = customerRepository;
    }

    public static void setSource(EnrollmentPresenter instance, EnrollmentRepository enrollmentRepository) {
        instance.mEnrollmentRepository = enrollmentRepository;
    }
}
