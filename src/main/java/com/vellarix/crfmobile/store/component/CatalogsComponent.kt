/*
 * Shows a titled list of catalogs in a recycler and reports taps to a host through
 * CatalogsCallback. init inflates the layout and wires the see-all button; the host then calls
 * setCallback and setItems, and setItems builds an adapter whose item taps run
 * handleCatalogSelection. A selection is forwarded to the callback first; then, if a mall is
 * selected and the catalog has a title, an analytics event is sent.
 */
package com.vellarix.crfmobile.store.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import adapters.CatalogAdapter
import analytics2.AnalyticsTracker
import app.barcode.MallCodes as MallBrands
import app.barcode.ShopPinType
import app.binding2.RecyclerSectionBinding
import app.catalog.CatalogModel
import app.coupon2.logMessage
import app.session.AppSession
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

class CatalogsComponent(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private lateinit var binding: RecyclerSectionBinding
    private lateinit var catalogsCallback: CatalogsCallback
    private lateinit var adapter: CatalogAdapter
    /**
     * Holds the title of the last catalog whose selection was tracked, and stays empty until then.
     */
    var catalogDescription = ""

    interface CatalogsCallback {
        fun onMoreClicked()
        fun onCatalogSelected(catalog: CatalogModel)
    }

    private fun onItemSelected(catalog: CatalogModel) {
        handleCatalogSelection(catalog)
    }

    fun setTittle(text: String) {
        binding.title.text = text
    }

    fun setButtonText(text: String) {
        binding.actionComponentTitle.text = text
    }

    init {
        bindViews()
    }


    private fun bindViews() {
        val view = inflate(context, R.layout.catalogs_component_view, this)
        binding = RecyclerSectionBinding.bind(view)
        binding.btnSeeAlls.setOnClickListener { onButtonClick(it) }
    }

    /**
     * setCallback must run before the button is tapped, since reading an unset lateinit
     * catalogsCallback throws.
     */
    private fun onButtonClick(v: View) {
        catalogsCallback.onMoreClicked()
    }

    private fun handleCatalogSelection(it: CatalogModel) {
        it.let { item ->
            if (::catalogsCallback.isInitialized) {
                catalogsCallback.onCatalogSelected(it)
                val mall = AppSession.getInstance().getSelectedMall()
                mall?.let { mallItem ->
                    val malltype = MallBrands.getBrandName(ShopPinType.getType(mallItem.mallType))
                    item.title?.let {
                        catalogDescription = it
                        AnalyticsTracker.sendSelectContentEvent("${malltype} ${mallItem.address}", it, item.description ?: "")
                    }
                }
            }
        }
    }

    fun setCallback(callback: CatalogsCallback) {
        catalogsCallback = callback
    }

    fun setItems(itemList: List<CatalogModel>) {
       logMessage("catalogs list: ${Gson().toJson(itemList)}")
        if (context != null) {
            // Each call replaces the adapter, so the list shows only the latest itemList.
            adapter = CatalogAdapter(itemList) { onItemSelected(it) }
            binding.recycler.adapter = adapter
        }
    }

}
