/*
 * The personal information screen stays in a loading state until the person's data arrives; a
 * failed load comes as a one-off effect, not a state.
 */
package com.evverel.sfc.core

import app.card2.PersonalInfo

sealed interface PersonalInformationState {
    data object Loading : PersonalInformationState
    data class Loaded(val personalInfo: PersonalInfo) : PersonalInformationState
}

sealed interface PersonalInformationEffect {
    /** Loading failed; holds the intent to retry. */
    data class Error(val intent: com.evverel.sfc.feature.personalinformation.PersonalInformationIntent) : PersonalInformationEffect
}
