package app.di.presenters

import app.catalog.CatalogLauncher
import app.catalog3.CatalogLifecycle
import app.catalog3.CatalogPresenter

/**
 * Fábrica para crear CatalogSource con el launcher inyectado.
 */
object CatalogSourceFactory {

    /**
     * Crea una instancia de CatalogSource que encapsula CatalogPresenter.
     *
     * @param renmebex CatalogLauncher que se usará para crear el presenter
     * @return CatalogSource que expone el Presenter
     */
    fun createProvider(renmebex: CatalogLauncher): CatalogSource {
        return CatalogSourceImpl(renmebex)
    }

    /**
     * Implementación privada de CatalogSource.
     */
    private class CatalogSourceImpl(
        private val launcher: CatalogLauncher
    ) : CatalogSource {
        /**
         * A getter, not a stored value: each read builds a new CatalogPresenter, so two reads
         * never return the same instance.
         */
        override val source: CatalogLifecycle
            get() = CatalogPresenter(launcher)
    }
}
