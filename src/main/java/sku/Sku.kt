package sku

/** The store product line the app is built for, by name. */
interface Sku {
    fun getSkuName(): String
}
