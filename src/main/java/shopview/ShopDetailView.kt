package shopview

import android.net.Uri
import app.base.BaseView
import app.failure.FailureHandler
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.Mall

/**
 * The store detail's view, as `hilt.ShopDetailFragment` implements it and `norronia.ShopDetailPresenter`
 * drives it (the presenter's calls use these names).
 */
interface ShopDetailView : BaseView, FailureHandler.FailureListener {
    fun setToolbarTitle(title: String?)
    fun bindListeners()
    fun onMallReceived(mall: Mall)
    fun logMallView(mall: Mall)
    fun onMapsUnavailable()
    fun showMallDetails(mall: Mall)
    fun showTitle(value: String?)
    fun showOpeningHours(value: String?)
    fun showCity(value: String?)
    fun showServices(values: List<String>, mall: Mall)
    fun setSectionsVisible(visible: Boolean)
    fun setDistance(value: String?)
    fun postScrollReset()
    fun setFavouriteIcon(drawable: Int)
    fun setFavouriteSelected(selected: Boolean)
    fun setBottomBarVisible(visible: Boolean)
    fun showFavouriteDialog(mall: Mall?, favouriteMall: Mall?, comingFromChange: Boolean)
    fun showRemoveFavouriteDialog(mall: Mall?)
    fun onNavigateBack()
    fun dialPhone(data: Uri?)
    fun openCatalogs(selectedMall: Mall?)
    fun openOnBoarding()
    fun onFailure5(failureType: FailureType)

    /** The failure dialog the view showed with itself as listener was closed. */
    override fun onFailureDismissed(failureType: FailureType) = onFailure5(failureType)
}
