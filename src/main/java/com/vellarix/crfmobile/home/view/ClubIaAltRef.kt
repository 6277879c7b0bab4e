/*
 * Exposes the activity's openModularClubIA call as a no-argument function value.
 */
package com.vellarix.crfmobile.home.view

class ClubIaAltRef(
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.openModularClubIA()
    }
}
