/*
 * Adds a lifecycle-binding step to the catalog launcher contract.
 */
package app.catalog3

import androidx.lifecycle.LifecycleOwner

import app.catalog.CatalogLauncher

interface CatalogLifecycle: CatalogLauncher {

    fun bindLifecycle(owner: LifecycleOwner)
}
