/*
 * Passes each effect, null included, to the activity's handler and then always sends
 * EffectConsumed.
 */
package com.vellarix.crfmobile.home.view

import app.catalog.actions.CatalogAction
import app.catalog.actions.HomeEvent

internal class SelectedItemCollector(
    private val activity: HomeActivity
) : suspend (CatalogAction?) -> Unit {

    override suspend fun invoke(item: CatalogAction?) {

        activity.handleCatalogAction(item)

        activity.homeViewModel
            .onIntent(HomeEvent.EffectConsumed)
    }
}
