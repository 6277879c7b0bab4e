/*
 * Lists registration screens in declared order, phone validation second.
 */
package app.registration

enum class RegistrationStep {
    NewUserStepOne,
    PhoneValidationStep,
    NewUserStepTwo,
    NewUserStepThree,
    NewUserStepFour
}
