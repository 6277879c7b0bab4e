/*
 * Forwards a selected MoreItem, imported under the alias MorePersonalService, to the activity's
 * handleMorePersonalService.
 */
package com.vellarix.crfmobile.home.view

import app.services2.MoreItem as MorePersonalService

class MorePersonalServiceRef(
    private val activity: HomeActivity
) : Function1<MorePersonalService, Unit> {
    /**
     * The item passes through onMorePersonalService unchanged, so either entry point works.
     */
    override fun invoke(item: MorePersonalService) {
        onMorePersonalService(item)
    }

    fun onMorePersonalService(item: MorePersonalService) {
        activity.handleMorePersonalService(item)
    }
}
