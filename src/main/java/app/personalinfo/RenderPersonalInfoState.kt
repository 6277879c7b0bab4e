package app.personalinfo

import app.card2.PersonalInfo

/**
 * State holding the fetched personal info, set on success.
 */
data class RenderPersonalInfoState(
    val personalInfo: PersonalInfo
)
