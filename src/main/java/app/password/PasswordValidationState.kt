/*
 * Records the pass or fail outcome of each password rule; the defaults mark the four requirements
 * WRONG and the three prohibitions ACCOMPLISHED.
 */
package app.password

data class PasswordValidationState(
    val length: ValidationOutcome = ValidationOutcome.WRONG,
    val uppercase: ValidationOutcome = ValidationOutcome.WRONG,
    val specialChar: ValidationOutcome = ValidationOutcome.WRONG,
    val digit: ValidationOutcome = ValidationOutcome.WRONG,
    val noSpaces: ValidationOutcome = ValidationOutcome.ACCOMPLISHED,
    val noRepeat: ValidationOutcome = ValidationOutcome.ACCOMPLISHED,
    val noEmail: ValidationOutcome = ValidationOutcome.ACCOMPLISHED,
) {
    /**
     * True only when all seven outcomes are ACCOMPLISHED, so one WRONG rule makes the password
     * invalid.
     */
    fun isValid() = length == ValidationOutcome.ACCOMPLISHED &&
            uppercase == ValidationOutcome.ACCOMPLISHED &&
            specialChar == ValidationOutcome.ACCOMPLISHED &&
            digit == ValidationOutcome.ACCOMPLISHED &&
            noSpaces == ValidationOutcome.ACCOMPLISHED &&
            noRepeat == ValidationOutcome.ACCOMPLISHED &&
            noEmail == ValidationOutcome.ACCOMPLISHED
}
