/*
 * A Sku whose getSkuName always returns the fixed name proGoogle.
 */
package di.providers

import sku.Sku

class ProGoogleSku : Sku {
    override fun getSkuName(): String {
        return "proGoogle"
    }
}
