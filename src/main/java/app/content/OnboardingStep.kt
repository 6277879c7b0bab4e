/*
 * Data for one onboarding step, in which the last three fields are nullable.
 */
package app.content

data class OnboardingStep(
    val title: String,
    val description: String,
    val imageUrl: String,
    val showNickNameField: Boolean?,
    val tyc: Boolean?,
    val tycUrl: String?
)
