/*
 * The single intent of the personal information screen, asking for its data to be loaded.
 */
package com.evverel.sfc.feature.personalinformation

sealed interface PersonalInformationIntent {
    data object LoadPersonalInfo : PersonalInformationIntent
}
