package com.vellarix.crfmobile.shop_detail.view

import android.os.Bundle
import app.base.BaseActivity
import app.binding2.ActivityContainerBinding
import com.vellarix.crfmobile.model.malls.Mall

/** A shop's detail, opened with the shop as "selectedMall" (and "comingFromChange" from a shop change). */
class ShopDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("DEPRECATION")
        setToolbarTitle(intent.getParcelableExtra<Mall>("selectedMall")?.name)
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }
}
