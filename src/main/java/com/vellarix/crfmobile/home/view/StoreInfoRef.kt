/*
 * Makes the same openModularStoreInformation call as StoreInfoAltRef, with no arguments.
 */
package com.vellarix.crfmobile.home.view

class StoreInfoRef(
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.openModularStoreInformation()
    }
}
