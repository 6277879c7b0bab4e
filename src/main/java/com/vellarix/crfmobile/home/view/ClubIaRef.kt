/*
 * Makes the same openModularClubIA call as ClubIaAltRef, through a no-argument function.
 */
package com.vellarix.crfmobile.home.view

class ClubIaRef(
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.openModularClubIA()
    }
}
