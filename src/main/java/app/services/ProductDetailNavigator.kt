/*
 * Opens EcommerceDetailProductActivity for one product by packing the arguments into Intent extras
 * and starting it from the given context.
 */
package app.services

import android.content.Context
import android.content.Intent
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import navigation2.ProductNavigator

class ProductDetailNavigator : ProductNavigator {
    override fun openProductDetail(
        context: Context,
        productId: String,
        productType: String,
        site: String,
        sellerId: String,
        from: String,
        index: Int
    ) {
        val intent = Intent(context, EcommerceDetailProductActivity::class.java).apply {
            // These key strings are what the detail screen must read; the site value travels under
            // "productSite".
            putExtra("productId",   productId)
            putExtra("productType", productType)
            putExtra("productSite", site)
            putExtra("from", from)
            // Stored as an Int extra, so the reader must use getIntExtra.
            putExtra("index", index)
        }
        context.startActivity(intent)
    }
}
