package com.vellarix.crfmobile.shops_search.view

import android.os.Bundle
import app.base.BaseActivity
import app.binding2.ActivityContainerBinding

/**
 * Shop choice opened for a result: the map/list search (ShopSearchMapFragment) with the caller's
 * extras as its arguments; a chosen shop comes back as SHOP_CHOSEN_OK with the mall.
 */
class ShopsSearchActivity : BaseActivity() {

    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            getNavigator().addFragment(ShopSearchMapFragment().apply { arguments = intent.extras })
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }
}
