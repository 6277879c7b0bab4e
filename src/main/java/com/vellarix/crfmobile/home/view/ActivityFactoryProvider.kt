/*
 * Returns the activity's default ViewModel factory each time it is invoked, so callers read it
 * lazily.
 */
package com.vellarix.crfmobile.home.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke() =
        activity.defaultViewModelProviderFactory
}
