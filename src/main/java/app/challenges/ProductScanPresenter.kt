/*
 * Checks scanned barcodes against one challenge's products: setChallenge stores the list, and each
 * scan shows the code and then whether it belongs to that challenge.
 */
package app.challenges

import app.base.BaseView
import com.vellarix.crfmobile.model.challenges.Challenge
import presenter.BasePresenter2

class ProductScanPresenter : BasePresenter2<ProductScanPresenter.ProductScanView>() {

    private lateinit var products: List<String>

    fun onEanScanned(ean: String) {

        getView().showScannedEan(ean)
        // Exact string match; setChallenge must run first, since reading the unset lateinit list
        // throws.
        if (products.contains(ean)) {
            getView().showProductInChallenge()
        } else {
            getView().showProductNotInChallenge()
        }
    }

    fun setChallenge(challenge: Challenge) {
        this.products = challenge.products
    }

    open interface ProductScanView : BaseView {
        fun showScannedEan(ean: String)
        fun showProductInChallenge()
        fun showProductNotInChallenge()
    }
}
