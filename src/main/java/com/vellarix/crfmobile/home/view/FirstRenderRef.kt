/*
 * Calls onModularHomeFirstRender unconditionally, behaving exactly as FirstRenderAltRef does.
 */
package com.vellarix.crfmobile.home.view

class FirstRenderRef(
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onModularHomeFirstRender()
    }
}
