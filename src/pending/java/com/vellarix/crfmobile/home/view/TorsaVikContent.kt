/*
 * Shows a promo banner for a screen model and routes its callback to a handler that logs it, sends
 * an analytics event and, when a type is present, asks the host activity to open it.
 */
package com.vellarix.crfmobile.home.view

import analytics2.AnalyticsTracker
import androidx.compose.runtime.Composable
import logging.Logger2 as Logger
import torsavik.TorsaVikCallback
import torsavik.TorsaVikScreenModel
import app.promo.PromoBanner

internal class TorsaVikContent(
    private val model: TorsaVikScreenModel,
    private val fragment: HomeFragment
) {
    @Composable
    fun Content() {
        PromoBanner(model = model) { torsaVikCallback: TorsaVikCallback ->
            handleTorsaVik(fragment, torsaVikCallback)
        }
    }

    companion object {
        private fun handleTorsaVik(
            fragment: HomeFragment,
            torsaVikCallback: TorsaVikCallback
        ) {
            Logger.log(
                "HomeFragment",
                "torsaVikCallback: $torsaVikCallback"
            )
            AnalyticsTracker.sendEvent("middle-banner")
            // Without mkType nothing opens, but the log and the analytics event still happen.
            torsaVikCallback.mkType?.let {
                // Only a HomeActivity host opens it; any other activity, or none, is ignored.
                when (val activity = fragment.activity) {
                    is HomeActivity -> activity.openTorsaVik(it, torsaVikCallback.mkValue)
                    else -> {}
                }
            }
        }
    }
}
