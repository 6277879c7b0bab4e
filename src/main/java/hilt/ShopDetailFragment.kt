/*
 * Shows the details of a single mall and acts as the view that ShopDetailPresenter drives.
 * onViewCreated attaches the presenter and passes it the fragment arguments. After that, the
 * presenter pushes data back through the ShopDetailView callbacks, and onMallReceived stores the
 * mall that onResume and mapsUri later read. Taps on the screen are turned into BannerAction
 * values and sent to the presenter. Adding or removing a favourite goes through a
 * CustomYesNoDialog, whose nested listener holds the fragment and closes the dialog the fragment
 * stored.
 */
package hilt

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import analytics2.AnalyticsTracker
import analytics3.MallInteraction
import analytics3.ShopScreen
import analytics6.AppsFlyerEvents
import analytics6.TrackingEvents
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding2.ShopDetailBinding
import app.barcode.ShopPinType
import banner.BannerAction
import extras.ExtraKey
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.catalogs.view.CatalogsActivity
import com.vellarix.crfmobile.model.ServicesItem
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.onboarding.views.OnBoardingActivity
import dialogs.CustomYesNoDialog
import norronia.ShopDetailPresenter
import shop.services.adapter.ServicesGridAdapter
import shopview.ShopDetailView

open class ShopDetailFragment : BaseFragment2(), ShopDetailView {

    /**
     * Assigned in onCreateView, and every view callback writes through it, so no callback may run
     * before the view is created.
     */
    lateinit var binding: ShopDetailBinding

    /**
     * Kept in a field so RemoveFavouriteDialogListener can dismiss it, and replaced on each
     * showRemoveFavouriteDialog call.
     */
    private var removeDialog: CustomYesNoDialog? = null

    /**
     * Kept in a field so AddFavouriteDialogListener can dismiss it, and replaced on each
     * showFavouriteDialog call.
     */
    private var favouriteDialog: CustomYesNoDialog? = null

    /**
     * Assigned only by onMallReceived, and must be set before onResume or mapsUri reads it.
     */
    lateinit var mall: Mall

    /**
     * Must be assigned before onViewCreated attaches it.
     */
    lateinit var mPresenter: ShopDetailPresenter

    /**
     * Holds the fragment through the listener for as long as the field is kept.
     */
    private var favouriteListener: CustomYesNoDialog.MyOnClickListener? = null

    private var removeListener: CustomYesNoDialog.MyOnClickListener? = null

    private var servicesAdapter: ServicesGridAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The single-argument inflate does not attach the layout to a parent, and the framework
        // adds the returned root itself.
        binding = ShopDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's mall when the fragment is destroyed and drops the grid adapter.
        mPresenter.clearMall()
        servicesAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Sends a store event on every resume, using the name and id of the stored mall.
        AnalyticsTracker.sendStoreEvent(
            requireActivity(),
            ShopScreen.SHOP_DETAIL,
            mall.name,
            mall.mallId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attach comes before restoreState, so the presenter already has a view to call back while
        // it restores from the arguments.
        mPresenter.attach(this);
        mPresenter.restoreState(arguments);
    }

    override fun logMallView(mall: Mall) {
        AnalyticsTracker.updateUserId(mall.name)
        AnalyticsTracker.setCampaignSource(mall.mallId)
    }

    override fun openOnBoarding() {
        Intent(context, OnBoardingActivity::class.java).also {
            // With SINGLE_TOP, an instance of the activity already on top of the stack is reused
            // instead of a second one being created.
            it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(it)
        }
    }

    override fun openCatalogs(selectedMall: Mall?) {
        Intent(context, CatalogsActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The selected mall may be null, and the true flag tells the catalogs screen that it
            // was opened from this detail screen.
            it.putExtra(ExtraKey.SELECTED_MALL.value(), selectedMall)
            it.putExtra(ExtraKey.COMING_FROM_DETAIL.value(), true)
            startActivity(it)
        }
    }

    override fun showCity(value: String?) {
        binding.shopDetailOpeningText.text = value
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException.
     */
    override fun showFailure(failureType: FailureType) {
        (activity as BaseActivity).showFailure(
            failureType,
            this,
            null
        )
    }

    override fun showTitle(value: String?) {
        binding.shopDetailAddressText.text = value
    }

    override fun showMallDetails(mall: Mall) {
        with(binding) {
            shopList.shopFavouriteTitle.text = mall.name
            shopList.shopFavouriteAddress.text = mall.address
            shopList.shopFavouriteAddress2.text = mall.postalCode + " " + mall.city
            // The logo resource is chosen from the mall type through ShopPinType.
            shopList.shopFavouriteLogo.setImageResource(ShopPinType.getLogo(mall.mallType))
            shopList.shopFavouriteDistance.text = mall.distanceAsString
        }
    }

    override fun setToolbarTitle(title: String?) {
        (activity as BaseActivity).setTitle(title)
    }

    override fun setDistance(value: String?) {
        binding.shopDetailOtherServicesText.text = value
    }

    override fun showOpeningHours(value: String?) {
        // A null or empty value hides the phone container, but the text is still assigned
        // afterwards.
        if (value == null || value.isEmpty()) {
            binding.phoneContainer.visibility = View.GONE
        }
        binding.shopDetailPhoneText.text = value
    }

    override fun dialPhone(data: Uri?) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = data
        startActivity(intent)
    }

    override fun showRemoveFavouriteDialog(mall: Mall?) {
        // A new listener is created on every call and stored before the dialog is built, so the
        // cast works on a value that was just assigned and is not null.
        removeListener = RemoveFavouriteDialogListener(mall, this)
        removeDialog = CustomYesNoDialog(
            requireActivity(),
            removeListener as CustomYesNoDialog.MyOnClickListener,
            CustomYesNoDialog.AcceptAction.REMOVE_FAVOURITE
        )
        removeDialog?.show()
    }

    override fun showServices(values: List<String>, mall: Mall) {
        // Items follow the order of values, and codes that match no branch are skipped. If
        // getDrawable returns null, that service is also left out. For example, ["wifi", an
        // unmatched code, "escanear"] with wifiActive false gives two items: the inactive wifi
        // icon and the scan icon.
        val items = ArrayList<ServicesItem>()
        for (service in values) {
            when (service) {
                "producto" -> ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.digitalized_product
                )?.let {
                    items.add(
                        ServicesItem(
                            getString(R.string.shop_services_product),
                            it
                        )
                    )
                }
                "wifi" -> ContextCompat.getDrawable(
                    requireActivity(),
                    if (mall.wifiActive) R.drawable.free_wifi else R.drawable.wifi_service_inactive
                )?.let {
                    items.add(
                        ServicesItem(
                            getString(R.string.shop_services_wifi),
                            it
                        )
                    )

                }
                "escanear" -> ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.scan_service
                )?.let {
                    items.add(
                        ServicesItem(
                            getString(R.string.shop_services_scan),
                            it
                        )
                    )
                }
            }
        }
        // A new adapter replaces the previous one on every call, so the grid shows only the latest
        // list.
        servicesAdapter = ServicesGridAdapter(requireActivity(), R.layout.services_layout, items)
        binding.shopDetailsServicesGrid.adapter = servicesAdapter
    }


    override fun showFavouriteDialog(
        mall: Mall?,
        favouriteMall: Mall?,
        comingFromChange: Boolean
    ) {
        favouriteListener = AddFavouriteDialogListener(mall, this)
        favouriteDialog = CustomYesNoDialog(
            requireActivity(),
            favouriteListener as CustomYesNoDialog.MyOnClickListener,
            CustomYesNoDialog.AcceptAction.ADD_FAVOURITE
        )
        // Because favouriteDialog is nullable, the setters use safe calls, and all three run
        // before show so the dialog opens with both malls and the change flag.
        with(favouriteDialog) {
            this?.setFavouriteMall(favouriteMall)
            this?.setMall(mall)
            this?.setComingFromChange(comingFromChange)
            this?.show()
        }
    }

    /**
     * The argument is a drawable resource id.
     */
    override fun setFavouriteIcon(drawable: Int) {
        binding.shopList.shopFavouriteStar.setImageResource(drawable);

    }

    override fun setFavouriteSelected(selected: Boolean) {
        binding.shopList.shopFavouriteStar.isSelected = selected;
    }

    override fun setSectionsVisible(visible: Boolean) {
        // The text, title and separator of the other-services section are always shown or hidden
        // together.
        binding.shopDetailOtherServicesText.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.shopDetailOtherServicesTitle.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.shopDetailOtherServicesSeparator.visibility =
            if (visible) View.VISIBLE else View.GONE

    }

    override fun setBottomBarVisible(visible: Boolean) {
        binding.imageOpenCatalogs.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onMallReceived(mall: Mall) {
        this.mall = mall
    }

    /**
     * Builds a directions URI from the stored mall's latitude and longitude, joined by a comma. It
     * is open so subclasses can replace it, and it reads mall, so it needs onMallReceived to have
     * run.
     */
    open val mapsUri: Uri
        get() {
            return Uri.parse(
                "http://maps.google.com/maps?daddr=" + mall.latitude
                    .toString() + "," + mall.longitude.toString()
            )
        }

    /**
     * Does nothing here, and subclasses can override it because the class is open.
     */
    override fun onNavigateBack() {
    }

    override fun onMapsUnavailable() {
    }

    override fun postScrollReset() {
        // Posting puts the scroll on the view's message queue, so it runs after the work already
        // queued, such as a pending layout.
        binding.scrollView.post { scrollToTop() }
    }

    private fun scrollToTop() {
        binding.scrollView.scrollTo(0, 0)
    }

    private fun onCatalogsClick(view: View?) {
        mPresenter.onExecuteAction(BannerAction.SHORTCUT_CATALOGS)
    }

    private fun onChangeFavouriteClick(view: View?) {
        mPresenter.onExecuteAction(BannerAction.CHANGE_FAVOURITE_SHOP)
    }

    private fun onCallClick(view: View?) {
        mPresenter.onExecuteAction(BannerAction.MAKE_CALL)
    }

    private fun onMapCtaClick(view: View?) {
        // Tapping the address and tapping the reach button both send CTA_REACH and log the same
        // tracking event.
        mPresenter.onExecuteAction(BannerAction.CTA_REACH)
        // The event is logged only while the fragment has a context.
        context?.let { AppsFlyerEvents.logEvent2(it, TrackingEvents.howToGetThereEvent) }
    }

    private fun onReachCtaClick(view: View?) {
        mPresenter.onExecuteAction(BannerAction.CTA_REACH)
        context?.let { AppsFlyerEvents.logEvent2(it, TrackingEvents.howToGetThereEvent) }
    }

    /**
     * binding must already be inflated, because each listener is set directly on its views.
     */
    override fun bindListeners() {
        binding.shopDetailPhoneText.setOnClickListener { view: View -> onCallClick(view) }
        binding.shopDetailAddressText.setOnClickListener { view: View -> onMapCtaClick(view) }
        binding.shopDetailReachButton.setOnClickListener { view: View -> onReachCtaClick(view) }
        binding.imageOpenCatalogs.setOnClickListener { view: View -> onCatalogsClick(view) }
        binding.shopList.shopFavouriteStar.setOnClickListener { view: View ->
            onChangeFavouriteClick(
                view
            )
        }
    }

    override fun onFailure5(failureType: FailureType) {
        // Authentication errors are shown by the host activity, and any other failure closes the
        // screen through onBackPressed.
        if (failureType == FailureType.AUTHENTICATION_ERROR) {
            (activity as BaseActivity).showFailure(failureType)
        } else {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Listener for adding a mall to favourites
     */
    class AddFavouriteDialogListener(
        private val mall: Mall?,
        private val fragment: ShopDetailFragment
    ) : CustomYesNoDialog.MyOnClickListener {
        /**
         * Dismissing and cancelling both only close the dialog, without changing the favourite.
         */
        override fun onDismissClick() {
            fragment.favouriteDialog?.dismiss()
        }

        override fun onConfirmClick() {
            AnalyticsTracker.sendScreenNameEvent(MallInteraction.INTERACTION_DELETE_FAVORITE, mall)
            AnalyticsTracker.sendScreenNameEvent(MallInteraction.INTERACTION_ADD_FAVORITE, mall)
            // Logs both interaction events, then toggles the favourite with the mall id, which is
            // null when mall is null, and closes the dialog.
            fragment.mPresenter.toggleFavourite(mall?.mallId)
            fragment.favouriteDialog?.dismiss()
        }

        override fun onCancelClick() {
            fragment.favouriteDialog?.dismiss()
        }

    }

    class RemoveFavouriteDialogListener(
        private val mall: Mall?,
        private val fragment: ShopDetailFragment
    ) : CustomYesNoDialog.MyOnClickListener {

        /**
         * Dismissing and cancelling both only close the dialog stored in removeDialog.
         */
        override fun onDismissClick() {
            fragment.removeDialog?.dismiss()
        }

        override fun onConfirmClick() {
            AnalyticsTracker.sendScreenNameEvent(MallInteraction.INTERACTION_DELETE_FAVORITE, mall)
            fragment.mPresenter.toggleFavourite("")
            fragment.removeDialog?.dismiss()
        }

        override fun onCancelClick() {
            fragment.removeDialog?.dismiss()
        }
    }
}
