/*
 * Turns the home state's pending effect into a flow of distinct values and hands each one to a
 * collector that handles it and reports it consumed.
 */
package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.snapshotFlow
import app.catalog.actions.CatalogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

private fun HomeActivity.fetchState(): CatalogAction? =
    homeViewModel.state.effect

internal suspend fun CoroutineScope.collectState(activity: HomeActivity) {

    val flow = snapshotFlow { activity.fetchState() }
        .distinctUntilChanged()

    flow.collect(SelectedItemCollector(activity))
}
