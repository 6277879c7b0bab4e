/*
 * Contract for anything that exposes a CatalogLifecycle through source.
 */
package app.di.presenters

import app.catalog3.CatalogLifecycle

interface CatalogSource {
    val source: CatalogLifecycle
}
