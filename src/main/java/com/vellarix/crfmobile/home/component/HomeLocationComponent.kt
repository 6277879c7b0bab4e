/*
 * Renders a home-screen card for one mall, driven by a state flow from ZensaTecRepository.
 * observeZensaTec launches a coroutine on the main thread that collects each emitted state. For
 * each state it maps the state to a location state and picks a mall. It then resets the card's
 * containers and switch button, and fills in the text, icons and visibility for that case. Click
 * setters forward to callbacks supplied by the caller. Detaching from the window cancels the
 * collection, while the scope's job can still launch again.
 */
package com.vellarix.crfmobile.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.barcode.ShopPinType
import app.barcode.Constants.MallLocationState.*
import app.binding2.LocatedShopCardBinding
import app.coupon2.loadAppImage
import app.coupon2.logMessage
import app.coupon2.setVisibleIf
import analytics6.AppsFlyerEvents
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import zensatec.ZensaTecMapper
import com.vellarix.crfmobile.home.component.AddAddressView as HomeComponent
import zensatec.ZensaTecRepository
import kotlin.coroutines.CoroutineContext

/**
 * Layout inflation uses this two-argument constructor; the init block inflates the content during
 * construction, so binding is ready before any setter or observeZensaTec runs.
 */
class HomeLocationComponent(context: Context, attrs: AttributeSet) :
    HomeComponent(
        context,
        attrs
    ), CoroutineScope {
    /**
     * Must be set before observeZensaTec is called, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zensaTecRepository: ZensaTecRepository

    /**
     * This is assigned only in inflateLayout, which the init block calls, so every public method
     * can use it without a null check.
     */
    lateinit var binding: LocatedShopCardBinding

    /**
     * This is the parent of every coroutine launched through this view, and the only handle
     * onDetachedFromWindow uses to stop them.
     */
    private val job = Job()
    /**
     * Each read builds a fresh context from the main dispatcher plus the same job, so all launches
     * share one parent and run on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * Starts true. observeZensaTec sets it false in seven states. The five favourite states
     * (GEO_OUT and GEO_IN FAVOURITE_DIFFERENT_LOCATED, FAVOUIRTE_NO_LOCATED, and GEO_OUT and
     * GEO_IN FAVOURITE_SAME_LOCATED) and the no-mall path leave it as it was.
     */
    private var favourite: Boolean = true

    fun isFavourite(): Boolean {
        return favourite
    }

    init {
        inflateLayout()
    }

    /**
     * Passing this as the parent attaches the inflated layout to this view; the binding is then
     * built over the returned root.
     */
    private fun inflateLayout() {
        binding =
            LocatedShopCardBinding.bind(View.inflate(context, R.layout.component_home_location, this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the job's children ends the collection in observeZensaTec; the job itself
        // stays active, so the scope can launch again if the view is reattached.
        job.cancelChildren()
    }

    fun setFavouriteButton(function: () -> Unit) {
    }

    /**
     * The listener stays on switchMalls across states, and observeZensaTec only changes its title,
     * image and visibility.
     */
    fun setSwitchMallListener(actionType: ActionCardComponent.ActionListener) {
        binding.switchMalls.setListener(actionType)
    }


    /**
     * The caller's callback runs before the analytics event is logged, so an exception in the
     * callback skips the logging.
     */
    private fun handleSearchAnotherShopClick(
        function: () -> Unit,
        component: HomeLocationComponent,
        view: View
    ) {
        function()
        AppsFlyerEvents.logStore(component.context)
    }

    /**
     * Inside the click lambda, this is the HomeLocationComponent, whose context is used for the
     * analytics call.
     */
    fun setSearchAnotherShop(function: () -> Unit) {

        binding.tvSearchOtherShop.setOnClickListener {
            handleSearchAnotherShopClick(function, this, it)
        }
    }

    private fun handleSearchShopClick(function: () -> Unit, it: View?) {
        function()
    }

    /**
     * Unlike setSearchAnotherShop, this only forwards the click and logs no analytics event.
     */
    fun setSearchShopButton(function: () -> Unit) {
        binding.searchShopButton.setOnClickListener {
            handleSearchShopClick(function, it)
        }
    }

    fun setSeeCouponsListener(onClickListener: OnClickListener) {
        binding.btnSeeAlls.setOnClickListener(onClickListener)
    }

    /**
     * observeZensaTec also writes this field, so a value set here lasts only until the next state
     * that sets it to false.
     */
    fun setFavourite(isFavorite: Boolean) {
        favourite = isFavorite
    }

    // Renders the location banner for every mall state emitted by the repository
    fun observeZensaTec(hideLoading: () -> Unit) {
        // Runs on Dispatchers.Main, so view updates here are on the UI thread; the job's children
        // are cancelled on detach, which stops collection.
        launch {
            // collectLatest cancels an unfinished block when a newer state arrives, so the card
            // reflects the most recent emission.
            zensaTecRepository.state.collectLatest {
                // The branch below depends on this mapped value, while the mall is chosen
                // separately from the same emission; the two are not cross-checked.
                val locationState = ZensaTecMapper.map(it)
                // Precedence is shown, then favourite, then nearest mall. For example, with
                // mallShowed null, favouriteMall null and nearestMall set, the nearest mall is
                // displayed.
                val mall = it.mallShowed ?: it.favouriteMall ?: it.nearestMall
                logMessage("Mall selected: " + mall?.name)
                logMessage("State: " + locationState.name)
                // Inside this block, it is the mall, and inside each context?.let it is the
                // Context; the code uses mall by name to avoid the shadowing.
                mall?.let {
                    // This reset gives every branch the same baseline, with both containers hidden
                    // and the switch visible. A branch then shows only what its state needs.
                    binding.locatedContainer.setVisibleIf(false)
                    binding.noLocatedContainer.setVisibleIf(false)
                    binding.switchMalls.visibility = View.VISIBLE
                    when (locationState) {
                        // This branch and SELECTED_MALL set the same title text; they differ only
                        // in the switch button's title and image.
                        SELECTED_MALL_NO_FAVOURITE -> {
                            binding.shopNameText.text = mall.name
                            setFavourite(false)
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.banner_top_title_favourite_shop)
                                binding.switchMalls.setTitle(context.getString(R.string.swtich_to_located_mall))
                                binding.switchMalls.setImage(ContextCompat.getDrawable(it, R.drawable.ic_pin_no_located))
                                binding.locationIcon.loadAppImage(
                                    ShopPinType.getCircleStorePin(
                                        mall.mallType
                                    )
                                )
                            }
                            binding.locatedContainer.setVisibleIf(true)
                        }
                        SELECTED_MALL -> {
                            binding.shopNameText.text = mall.name
                            setFavourite(false)
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.banner_top_title_favourite_shop)
                                binding.switchMalls.setTitle(it.getString(R.string.swtich_to_favourite_mall))
                                binding.switchMalls.setImage(ContextCompat.getDrawable(it, R.drawable.ic_star_switch_buttom))
                                binding.locationIcon.loadAppImage(
                                    ShopPinType.getCircleStorePin(
                                        mall.mallType
                                    )
                                )
                            }
                            binding.locatedContainer.setVisibleIf(true)
                        }
                        // This branch and GEO_IN_LOCATED_FAV use the square store pin from
                        // getStorePin instead of the circle pin, and they differ only in
                        // locationText.
                        GEO_OUT_LOCATED_FAV -> {
                            binding.shopNameText.text = mall.name
                            setFavourite(false)
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.title_get_out_favourite_diff_located)
                                binding.switchMalls.setTitle(it.getString(R.string.swtich_to_favourite_mall))
                                binding.switchMalls.setImage(ContextCompat.getDrawable(it, R.drawable.ic_star_switch_buttom))
                                binding.locationIcon.loadAppImage(ShopPinType.getStorePin(mall.mallType))
                            }
                            binding.locatedContainer.setVisibleIf(true)
                        }
                        GEO_IN_LOCATED_FAV -> {
                            binding.shopNameText.text = mall.name
                            setFavourite(false)
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.banner_top_title)
                                binding.switchMalls.setTitle(it.getString(R.string.swtich_to_favourite_mall))
                                binding.switchMalls.setImage(ContextCompat.getDrawable(it, R.drawable.ic_star_switch_buttom))
                                binding.locationIcon.loadAppImage(ShopPinType.getStorePin(mall.mallType))
                            }
                            binding.locatedContainer.setVisibleIf(true)
                        }
                        // This is the only branch with a mall present that shows
                        // noLocatedContainer instead of the located card; shopNameText keeps its
                        // previous text.
                        NO_FAVOURITE_NO_LOCATED -> {
                            binding.locatedContainer.visibility = View.GONE
                            binding.noLocatedContainer.visibility = View.VISIBLE
                            setFavourite(false)
                        }
                        GEO_OUT_NO_FAVOURITE_LOCATED -> {
                            binding.shopNameText.text = mall.name
                            // switchMalls is set to GONE here; it is made visible again before
                            // each state is rendered, so later states show it.
                            binding.switchMalls.visibility = View.GONE
                            setFavourite(false)
                            binding.locatedContainer.setVisibleIf(true)
                            context?.let {
                                binding.locationText.text = it.getString(R.string.banner_top_title_near)
                                binding.locationIcon.loadAppImage(ShopPinType.getCircleStorePin(mall.mallType))
                            }
                        }
                        // This mirrors GEO_OUT_NO_FAVOURITE_LOCATED but uses banner_top_title and
                        // the getStorePin icon.
                        GEO_IN_NO_FAVOURITE_LOCATED -> {
                            binding.shopNameText.text = mall.name
                            binding.switchMalls.visibility = View.GONE
                            setFavourite(false)
                            binding.locatedContainer.setVisibleIf(true)
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.banner_top_title)
                                binding.locationIcon.loadAppImage(ShopPinType.getStorePin(mall.mallType))
                            }
                        }
                        // Both FAVOURITE_DIFFERENT_LOCATED branches show the same title, switch
                        // text and circle pin, and leave the favourite flag unchanged.
                        GEO_OUT_FAVOURITE_DIFFERENT_LOCATED -> {
                            binding.shopNameText.text = mall.name
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.banner_top_title_favourite)
                                binding.switchMalls.setTitle(it.getString(R.string.swtich_to_located_mall))
                                binding.switchMalls.setImage(ContextCompat.getDrawable(it, R.drawable.ic_pin_no_located))
                                binding.locationIcon.loadAppImage(ShopPinType.getCircleStorePin(mall.mallType))
                            }
                            binding.locatedContainer.setVisibleIf(true)
                        }
                        GEO_IN_FAVOURITE_DIFFERENT_LOCATED -> {
                            binding.shopNameText.text = mall.name
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.banner_top_title_favourite)
                                binding.switchMalls.setTitle(it.getString(R.string.swtich_to_located_mall))
                                binding.switchMalls.setImage(ContextCompat.getDrawable(it, R.drawable.ic_pin_no_located))
                                binding.locationIcon.loadAppImage(ShopPinType.getCircleStorePin(mall.mallType))
                            }
                            binding.locatedContainer.setVisibleIf(true)
                        }
                        // Here the switch is hidden, and the circle pin and favourite title are
                        // shown without changing the favourite flag.
                        FAVOUIRTE_NO_LOCATED -> {
                            binding.shopNameText.text = mall.name
                            binding.switchMalls.visibility = View.GONE
                            binding.locatedContainer.setVisibleIf(true)
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.banner_top_title_favourite)
                                binding.locationIcon.loadAppImage(ShopPinType.getCircleStorePin(mall.mallType))
                            }
                        }
                        // Both FAVOURITE_SAME_LOCATED branches hide the switch and use
                        // getStorePin; only the title resource differs between them.
                        GEO_OUT_FAVOURITE_SAME_LOCATED -> {
                            binding.shopNameText.text = mall.name
                            binding.switchMalls.visibility = View.GONE
                            binding.locatedContainer.setVisibleIf(true)
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.title_get_out_favourite_same_located)
                                binding.locationIcon.loadAppImage(ShopPinType.getStorePin(mall.mallType))
                            }
                        }
                        GEO_IN_FAVOURITE_SAME_LOCATED -> {
                            binding.shopNameText.text = mall.name
                            binding.switchMalls.visibility = View.GONE
                            binding.locatedContainer.setVisibleIf(true)
                            context?.let {
                                binding.locationText.text =
                                    it.getString(R.string.title_get_in_favourite_same_located)
                                binding.locationIcon.loadAppImage(ShopPinType.getStorePin(mall.mallType))
                            }
                        }
                    }
                } ?: run {
                    binding.locatedContainer.visibility = View.GONE
                    binding.noLocatedContainer.visibility = View.VISIBLE
                }
                // This is called after every emission, including the no-mall path, so the callback
                // runs once per state and must tolerate repeated calls.
                hideLoading()
            }
        }

    }
}
