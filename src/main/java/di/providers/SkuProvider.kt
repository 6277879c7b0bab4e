/*
 * Hands out a new ProGoogleSku instance on every call to getSku.
 */
package di.providers

import sku.Sku

object SkuProvider {
    fun getSku(): Sku {
        return ProGoogleSku()
    }
}
