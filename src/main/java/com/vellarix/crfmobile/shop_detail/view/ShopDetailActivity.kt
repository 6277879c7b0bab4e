package com.vellarix.crfmobile.shop_detail.view

import android.os.Bundle
import app.base.BaseActivity
import app.binding2.ActivityContainerBinding
import com.vellarix.crfmobile.model.malls.Mall
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import hilt.ShopDetailMapFragment

/**
 * A shop's detail, opened with the shop as "selectedMall" (and "comingFromChange" from a shop change):
 * hosts [ShopDetailMapFragment] with these extras as its arguments. A Hilt host, so the fragment is
 * injected through the component.
 */
class ShopDetailActivity : BaseActivity(), GeneratedComponentManagerHolder {

    private lateinit var binding: ActivityContainerBinding

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("DEPRECATION")
        setToolbarTitle(intent.getParcelableExtra<Mall>("selectedMall")?.name)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.contentFrame.id, ShopDetailMapFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }
}
