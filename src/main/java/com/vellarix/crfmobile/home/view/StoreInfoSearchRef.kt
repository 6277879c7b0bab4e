/*
 * Wraps the activity's openModularStoreInformationSearch call as a no-argument function.
 */
package com.vellarix.crfmobile.home.view

class StoreInfoSearchRef(
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.openModularStoreInformationSearch()
    }
}
