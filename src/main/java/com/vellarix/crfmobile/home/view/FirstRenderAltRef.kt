/*
 * Wraps onModularHomeFirstRender as a no-argument function, with no navigation-state check.
 */
package com.vellarix.crfmobile.home.view

class FirstRenderAltRef(
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onModularHomeFirstRender()
    }
}
