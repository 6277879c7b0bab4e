/*
 * Declares a single call that opens a product's detail screen from a Context, given product, type,
 * site, seller, origin and index.
 */
package navigation2

import android.content.Context

interface ProductNavigator {
    fun openProductDetail(context: Context
                          , productId: String
                          , productType: String
                          , site: String
                          , sellerId: String
                          , from: String
                          , index: Int)
}
