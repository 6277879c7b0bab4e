/*
 * Renders a mall's accessible and other services as a Compose section inside a view-based layout.
 * init calls onDetached, which here inflates and binds the layout; setMallDataValues stores the
 * mall and replaces the compose content with ShopServiceSections built from both service lists.
 */
package com.vellarix.crfmobile.store.component

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeViewBinding
import app.mall.ui2.ShopServiceSections
import app.ui2.ViewStateLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

class CustomShopDetailsComponent(context: Context, val attrs: AttributeSet?) : ViewStateLayout(context, attrs) {
    private var mall: Mall? = null
    private lateinit var binding: ComposeViewBinding

    init {
        onDetached()
    }

    override fun onDetached() {
        binding = ComposeViewBinding.bind(
            inflate(context, R.layout.custom_shop_details_info, this)
        )
    }

    fun setMallDataValues(mall: Mall) {
        this.mall = mall
        showServices(mall)
    }

    private fun showServices(mall: Mall) {
        val accessible = mall.getServices(context)
        val otherServices = mall.getOtherServices(context)
        // Skips rendering if the binding is not yet set, though both service lists are still
        // computed first.
        if (::binding.isInitialized) {
            binding.composeView.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, not
                // when the view is detached from its window.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    ShopServiceSections(accessible, otherServices)
                }
            }
        }
    }
}
