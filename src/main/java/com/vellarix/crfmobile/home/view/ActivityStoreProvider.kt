/*
 * Returns the activity's ViewModel store on each call, scoping view models to that activity.
 */
package com.vellarix.crfmobile.home.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke() =
        activity.viewModelStore
}
