/*
 * Sends the PetScreen.PET_DELETE event to AnalyticsTracker; a null activity sends nothing.
 */
package app.pet.ui

import android.app.Activity
import analytics2.AnalyticsTracker
import analytics3.PetScreen

internal suspend fun DeletePetAction(activity: Activity?) {
    activity?.also {
        AnalyticsTracker.track(it, PetScreen.PET_DELETE)
    }
}
