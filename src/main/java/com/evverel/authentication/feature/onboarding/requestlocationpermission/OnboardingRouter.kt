package com.evverel.authentication.feature.onboarding.requestlocationpermission

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

/** Where the onboarding goes from the location step (its action in the graph of BaseNavigation). */
object OnboardingRouter {
    object Next {
        fun route(): NavDirections = ActionOnlyNavDirections(R.id.auth_action_location_next)
    }
}
