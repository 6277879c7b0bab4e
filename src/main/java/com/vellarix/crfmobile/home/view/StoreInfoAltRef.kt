/*
 * Exposes openModularStoreInformation as a no-argument function value for callers.
 */
package com.vellarix.crfmobile.home.view

class StoreInfoAltRef(
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.openModularStoreInformation()
    }
}
