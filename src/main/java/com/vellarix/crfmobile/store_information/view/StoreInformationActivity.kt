/*
 * Shows a mall's store information as compose content driven by MallSelectionViewModel. onCreate
 * sends the intent's selected mall and hideStoreSelector flag as Initialize, and screen actions go
 * back to the view model as actions. The one-off effects the state carries, an error toast or the
 * holiday hours dialog, are handled here and then reported consumed. Address and phone taps leave
 * the app through geo and dial intents.
 */
package com.vellarix.crfmobile.store_information.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import app.feature.MallSelectionViewModel
import app.hours.StoreHoursDialog
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.shops_search.view.ShopsSearchActivity
import store.information.StoreInformationAction
import store.information.StoreInformationEffect

/**
 * The store information page: the mall given as "selectedMall" (or the favourite/nearest one), its
 * address, phone, hours and services; "change store" opens the shop search and shows the chosen one.
 */
class StoreInformationActivity : BaseStoreInformationActivity() {

    private val viewModel: MallSelectionViewModel by viewModels()

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires. A
     * cancelled search returns no data, so StoreSearchReturned then gets a null mall.
     */
    private val storeSearch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        @Suppress("DEPRECATION")
        viewModel.onIntent(StoreInformationAction.StoreSearchReturned(result.data?.getParcelableExtra<Mall>("SHOP_CHOSEN_OK")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hideStoreSelector is false when the extra is missing.
        @Suppress("DEPRECATION")
        viewModel.onIntent(StoreInformationAction.Initialize(intent.getParcelableExtra("selectedMall"),
            intent.getBooleanExtra("hideStoreSelector", false)))
        setContent {
            val state = viewModel.state
            // On an address tap, latitude 40.4 and longitude -3.7 give geo:0,0?q=40.4,-3.7, a map
            // search at that point. A phone tap opens the dialer with the number rather than
            // placing a call.
            StoreInformationScreen(
                state = state,
                onSelectionClick = { viewModel.onIntent(StoreInformationAction.SelectStore(it)) },
                onFavouriteClick = { viewModel.onIntent(StoreInformationAction.SetFavourite) },
                onAddressClick = { state.mall?.let { openUri("geo:0,0?q=" + it.latitude + "," + it.longitude) } },
                onPhoneClick = { state.mall?.let { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.phone))) } },
                onHolidaySchedulesClick = { viewModel.onIntent(StoreInformationAction.OpenHolidaySchedules) },
                onChangeStoreClick = { storeSearch.launch(Intent(this, ShopsSearchActivity::class.java)) }
            )
            // Keyed on the effect, so the block runs again each time the effect changes; a null
            // effect returns at once.
            LaunchedEffect(state.effect) {
                val effect = state.effect ?: return@LaunchedEffect
                when (effect) {
                    is StoreInformationEffect.ShowGenericError ->
                        Toast.makeText(this@StoreInformationActivity, R.string.generic_error, Toast.LENGTH_SHORT).show()
                    is StoreInformationEffect.ShowHolidaySchedules ->
                        StoreHoursDialog.newInstance(effect.schedules).show(supportFragmentManager, "StoreHoursDialog")
                    else -> {}
                }
                // Sent after every non-null effect, including those the when ignores.
                viewModel.onIntent(StoreInformationAction.EffectConsumed)
            }
        }
    }

    /**
     * Leaves the URI to whichever app handles ACTION_VIEW for it.
     */
    private fun openUri(uri: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}
