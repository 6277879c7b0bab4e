package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.snapshotFlow
import app.catalog.actions.CatalogAction
import dy.CoroutineScope
import gy.j
import gy.w

private fun HomeActivity.fetchState(): CatalogAction? =
    viewModel.state.selectedItem

internal suspend fun CoroutineScope.collectState(activity: HomeActivity) {

    // Reads the selected item through Compose snapshot state; a new value is emitted whenever it
    // changes.
    val flow = snapshotFlow { activity.fetchState() }
        .w()

    // Every emitted item, including null, reaches the collector.
    flow.j(SelectedItemCollector(activity))
}
