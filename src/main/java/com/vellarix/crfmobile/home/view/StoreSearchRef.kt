/*
 * Wraps the activity's openModularStoreSearch call as a no-argument function value.
 */
package com.vellarix.crfmobile.home.view

class StoreSearchRef(
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.openModularStoreSearch()
    }
}
