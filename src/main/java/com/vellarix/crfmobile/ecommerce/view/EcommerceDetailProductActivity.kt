package com.vellarix.crfmobile.ecommerce.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding2.ActivityEcommerceBinding
import app.ecommerce.FavoriteListPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutFragmentHostActivity
import com.google.gson.Gson
import com.vellarix.crfmobile.ecommerce.model.Product

/**
 * A food product's detail page on its own, opened from lists, categories and the finder with the
 * extras productId, productType, productSite, sellerID, from and index. On the way back it returns
 * the product as JSON under PRODUCT_UPDATED. The component sets its field through
 * DetailProductActivityMembersInjector.
 */
class EcommerceDetailProductActivity : DetailProductActivityHilt(), EcommerceDetailHost {

    override lateinit var favoriteListPresenter: FavoriteListPresenter

    override lateinit var binding: ActivityEcommerceBinding

    override var reportedProduct: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEcommerceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        favoriteListPresenter.setView(this)
        // The cart toolbar opens the cart.
        binding.viewToolbarCar.root.setOnClickListener { startActivity(Intent(this, CheckoutFragmentHostActivity::class.java)) }
        if (savedInstanceState == null) {
            val detail = EcommerceDetailsFragment()
            detail.arguments = Bundle().apply {
                putString("productId", intent.getStringExtra("productId") ?: "")
                putString("productType", intent.getStringExtra("productType") ?: "")
                putString("site", intent.getStringExtra("productSite") ?: "")
                putString("sellerId", intent.getStringExtra("sellerID") ?: "")
                putString("from", intent.getStringExtra("from") ?: "")
                putString("index", intent.getIntExtra("index", -1).takeIf { it >= 0 }?.toString() ?: "")
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, detail).commit()
        }
    }

    /** The client has no list yet: the panel opens empty, with only the new-list field. */
    fun showNotFavouriteListError() {
        binding.favouriteComponent.showList(emptyList()) {}
    }

    /** Back to the caller with the product as it is now (cart quantity, cut). */
    fun finishWithProduct(product: Product?) {
        val data = Intent()
        if (product != null) data.putExtra("PRODUCT_UPDATED", Gson().toJson(product))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /** This page has no cart counter: its caller reads the product's cart quantity back on return. */
    override fun updateCartBadge() = Unit

    override fun updateCartCounter() = Unit

    /** The detail page's review icon: the review form for the product on that page, back to it on Back or once sent. */
    override fun openReviews(productId: String) {
        val product = (supportFragmentManager.findFragmentById(R.id.container) as? EcommerceDetailsFragment)?.mPresenter?.product
        val form = EcommerceSendReviewFragment.newInstance(productId, product?.name ?: "", product?.images?.firstOrNull()?.large ?: "", {}, {})
        supportFragmentManager.beginTransaction().replace(R.id.container, form).addToBackStack(null).commit()
    }

    override fun onSentStatusChanged(sended: Boolean) {
        if (sended) supportFragmentManager.popBackStack()
    }
}
