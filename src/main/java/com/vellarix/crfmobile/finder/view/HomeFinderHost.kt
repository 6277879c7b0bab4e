package com.vellarix.crfmobile.finder.view

import android.content.Intent
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import com.vellarix.crfmobile.home.view.HomeActivity

// What ProductsFragment asks of the home when the home hosts it (the finder's other host).

fun HomeActivity.openProductDetail(productId: String, referenceId: String) =
    startActivity(Intent(this, EcommerceDetailProductActivity::class.java).putExtra("productId", productId))

fun HomeActivity.getSearchParams() = FinderActivity.FinderParams(null)

fun HomeActivity.onNotFavouriteList() = showNoFavoriteLists()
