/*
 * Passes a confirmed choice to the view. A non-empty store name takes precedence, an address is
 * used only when there is no name, and with neither nothing is reported.
 */
package drive

import app.base.BaseView
import presenter.BasePresenter2
import com.vellarix.crfmobile.model.Addresses

class StoreSelectPresenter: BasePresenter2<StoreSelectPresenter.StoreSelectView>() {


    fun confirmSelection(storeName:String?,address: Addresses?){
        when{
            !storeName.isNullOrEmpty() -> getView().onStoreSelected(storeName = storeName)
            address != null -> getView().onAddressSelected(address = address)
        }
    }

    interface StoreSelectView: BaseView {

        fun onStoreSelected(storeName: String)
        fun onAddressSelected(address: Addresses)
    }
}
