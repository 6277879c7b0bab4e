package com.evverel.authentication.feature.onboarding.paperzero

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

/** The paper-zero step's actions in the onboarding graph (see BaseNavigation). */
object PaperZeroConfigurationFragmentDirections {
    fun actionConfigured(): NavDirections = ActionOnlyNavDirections(R.id.auth_action_paper_zero_configured)

    fun actionDefault(): NavDirections = ActionOnlyNavDirections(R.id.auth_action_paper_zero_default)
}
