package com.vellarix.crfmobile.store.views

import app.base.BaseActivity
import app.session.AppSession

/** Base of TurnServiceActivity: the screen manager that shows the turn screen, and the app session. */
abstract class TurnServiceActivityBase : BaseActivity() {

    private val componentManager = TurnComponentManager()

    fun getComponentManager(): TurnComponentManager = componentManager

    fun getSession(): AppSession = AppSession.getInstance()
}
