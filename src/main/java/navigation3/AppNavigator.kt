/*
 * Turns a destination type into an Android screen launch: navigateTo picks the target activity,
 * adds that destination's fixed extras and flags, then layers the caller's extras and flags on top
 * and starts it. Most types resolve at once to one Intent. The two hyperpersonalization types
 * instead go to openHyperCustomization, which loads products in the activity's lifecycle coroutine
 * scope and opens the screen only if loading succeeds. URL_PARAMS first passes its URL through
 * fillUrlPlaceholders, which fills it from data in the preference store. Customer, remote config
 * and repository data are read at call time, not cached here.
 */
package navigation3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.obneno.StorageKey
import app.customer.AdditionalDataE as AdditionalData
import app.geofence.GeofenceManager
import app.home.HyperProfileLoader
import app.prefs.PreferenceStore
import app.customer.CustomerRepository
import app.repository3.FavouriteShopRepository
import app.util.findActivity
import analytics2.AnalyticsTracker
import analytics3.ClubAnniversaryEvent
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.daltetra.carrefitmodule.core.presentation.PelrevanActivity
import com.vellarix.crfmobile.anniversary.view.AnniversaryActivity
import com.vellarix.crfmobile.catalogs.view.CatalogsActivity
import com.vellarix.crfmobile.challenges.view.ChallengesActivity
import com.vellarix.crfmobile.club_graphs.view.ClubDetailActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.custom.webview.WebViewGenericActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.hypercustomization.views.HyperCustomizationActivity
import com.vellarix.crfmobile.my_account.view.UserPurchasesActivity
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivity
import com.vellarix.crfmobile.my_account_preferences.view.MyPreferencesActivity
import com.vellarix.crfmobile.partners.view.PartnersActivity
import com.vellarix.crfmobile.petsclub.views.PetsClubActivity
import com.vellarix.crfmobile.points_cards.view.PelsaBexActivity
import com.vellarix.crfmobile.store.views.TurnServiceActivity
import com.vellarix.crfmobile.wallet.view.WalletActivity
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import zensatec.ZensaTecRepository
import logging.Logger2

/**
 * The dependencies are read on each navigation. remoteConfig feeds the PELREVAN extras and a flag
 * for the hyper flow. customerRepository feeds only PELREVAN. The favourite shop, ZensaTec and
 * HyperProfileLoader collaborators serve only openHyperCustomization, and localCache serves only
 * fillUrlPlaceholders.
 */
class AppNavigator(
    private val remoteConfig: RemoteConfig,
    private val customerRepository: CustomerRepository,
    private val favouriteShopRepository: FavouriteShopRepository,
    private val zensaTecRepository: ZensaTecRepository,
    private val getHyperCustomizationProductsUseCase: HyperProfileLoader,
    private val localCache: PreferenceStore
) : app.navigation2.Navigator2 {

    /**
     * Builds at most one Intent and starts it from the given context. Types without a branch leave
     * it null, so nothing happens and the extras and flags are dropped. Caller extras are copied
     * after the branch's own, so a caller key of the same name, such as notification_position,
     * replaces the fixed value.
     */
    override fun navigateTo(
        type: app.navigation2.DestinationType,
        context: Context,
        extras: Bundle?,
        intentFlags: Int?
    ) {
        var intent: Intent? = null

        when (type) {
            // Several destinations open HomeActivity and differ only in the notification_position
            // number (7 here, 13 for TIENDA, 8 for GASOLINERAS and so on). SINGLE_TOP lets a
            // HomeActivity already on top receive the intent through onNewIntent instead of
            // stacking a new one.
            app.navigation2.DestinationType.ABONOPLUS -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("notification_position", 7)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // Carries no extras of its own, so any page address or other data reaches the web view
            // only through the caller's extras, copied after the when.
            app.navigation2.DestinationType.URLEXTERNA -> {
                intent = Intent(context, WebViewGenericActivity::class.java)
            }

            // ANIVERSARIOREGALO and ANIVERSARIO open the same screen. They differ in fromNewsVideo
            // (false here, true there), and only ANIVERSARIO sends an analytics event.
            app.navigation2.DestinationType.ANIVERSARIOREGALO -> {
                intent = Intent(context, AnniversaryActivity::class.java)
                intent.putExtra("fromNewsVideo", false)
            }


            app.navigation2.DestinationType.TIENDA -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("notification_position", 13)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            app.navigation2.DestinationType.ANIVERSARIO -> {
                // findActivity resolves the hosting activity from a possibly wrapped context. The
                // event is sent before the screen is started, so it is recorded even if the start
                // later fails.
                AnalyticsTracker.track(context.findActivity(), ClubAnniversaryEvent.CLUB_ANNIVERSARY, "")
                intent = Intent(context, AnniversaryActivity::class.java)
                intent.putExtra("fromNewsVideo", true)
            }

            app.navigation2.DestinationType.CUPONES -> {
                intent = Intent(context, CouponListActivity::class.java)
            }
            app.navigation2.DestinationType.CARTILLA -> {
                intent = Intent(context, PelsaBexActivity::class.java)
            }
            app.navigation2.DestinationType.TARJETAS -> {
                intent = Intent(context, WalletActivity::class.java)
            }
            app.navigation2.DestinationType.FOLLETOS -> {
                intent = Intent(context, CatalogsActivity::class.java)
            }
            app.navigation2.DestinationType.GASOLINERAS -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("notification_position", 8)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            app.navigation2.DestinationType.SFC -> {
                intent = Intent(context, HomeActivity::class.java)

                intent.putExtra("notification_position", 16)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            app.navigation2.DestinationType.MASCOTAS -> {
                intent = Intent(context, PetsClubActivity::class.java)
            }
            // Opens the same screen as PREFERENCIAS but sets fromPaperZero and SINGLE_TOP, so a
            // preferences screen already on top is reused.
            app.navigation2.DestinationType.PAPELCERO -> {
                intent = Intent(context, MyPreferencesActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("fromPaperZero", true)
            }
            app.navigation2.DestinationType.PREFERENCIAS -> {
                intent = Intent(context, MyPreferencesActivity::class.java)
            }
            app.navigation2.DestinationType.CHEQUES -> {
                intent = Intent(context, ClubDetailActivity::class.java)
            }
            app.navigation2.DestinationType.PELREVAN -> {
                // Geofence registration runs before the Pelrevan screen opens, every time this
                // destination is chosen.
                GeofenceManager(context).registerGeofencesIfAvailable()

                intent = Intent(context, PelrevanActivity::class.java).apply {
                    putExtra(
                        StorageKey.USER_ID_PELREVAN.value,
                        customerRepository.profileId.toString()
                    )
                    // Falls back to an empty string when there is no customer or no default
                    // fidelity card, so this extra is always present.
                    putExtra(
                        StorageKey.CARD_NUMBER_PELREVAN.value,
                        customerRepository.customer?.fidelityCardDefault?.number ?: ""
                    )
                    // These remote config strings are read at navigation time, so the screen gets
                    // whatever values the config holds at that moment.
                    putExtra(
                        StorageKey.BACKGROUND_PERMISSION_TEXT.value,
                        remoteConfig.getRemoteString(
                            RemoteConfigKey.BACKGROUND_PERMISSION_TEXT.remoteName
                        )
                    )

                    putExtra(
                        StorageKey.PELREVAN_TITULO_HEALTH_PERMISSIONS.value,
                        remoteConfig.getRemoteString(
                            RemoteConfigKey.PELREVAN_TITULO_HEALTH_PERMISSIONS.remoteName
                        )
                    )
                    putExtra(
                        StorageKey.PELREVAN_IMG_HEALTH_PERMISSIONS.value,
                        remoteConfig.getRemoteString(
                            RemoteConfigKey.PELREVAN_IMG_HEALTH_PERMISSIONS.remoteName
                        )
                    )
                    putExtra(
                        StorageKey.PELREVAN_TEXTO_HEALTH_PERMISSIONS.value,
                        remoteConfig.getRemoteString(
                            RemoteConfigKey.PELREVAN_TEXTO_HEALTH_PERMISSIONS.remoteName
                        )
                    )
                    putExtra(
                        StorageKey.PELREVAN_TEXTO_DISCARD_PERMISSIONS.value,
                        remoteConfig.getRemoteString(
                            RemoteConfigKey.PELREVAN_TEXTO_DISCARD_PERMISSIONS.remoteName
                        )
                    )
                    putExtra(
                        StorageKey.PELREVAN_LIST_URL.value,
                        remoteConfig.getRemoteString(
                            RemoteConfigKey.PELREVAN_LIST_URL.remoteName
                        )
                    )

                    // Passed under a literal key, unlike the StorageKey constants above.
                    putExtra("mya", customerRepository.accountId.toString())
                }
            }
            app.navigation2.DestinationType.RETOS -> {
                intent = Intent(context, ChallengesActivity::class.java)
            }
            // The return ends the call at once because the activity is started later, inside
            // openHyperCustomization's coroutine. navigateTo finishes before loading does, and
            // that method applies extras and flags itself.
            app.navigation2.DestinationType.HIPERPERSONALIZACION,
            app.navigation2.DestinationType.MIS_OFERTAS -> {
                openHyperCustomization(context, extras, intentFlags)
                return
            }
            app.navigation2.DestinationType.MISCOMPRAS -> {
                intent = Intent(context, UserPurchasesActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            app.navigation2.DestinationType.DATOS -> {
                intent = Intent(context, MyAccountDataActivity::class.java)
            }
            app.navigation2.DestinationType.MISPRODUCTOS -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("notification_position", 19)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            app.navigation2.DestinationType.GAMIFICACIONNOTICIA -> {
                intent = Intent(context, HomeActivity::class.java)
                // Uses a scheme-like string as the extra key with the type name as its value,
                // unlike the numeric notification_position of the other HomeActivity routes.
                intent.putExtra("carrefour://gamificacionNoticia", "GAMIFICACIONNOTICIA")
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            app.navigation2.DestinationType.CUENTA -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("notification_position", 4)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            app.navigation2.DestinationType.TURNOMATIC -> {
                intent = Intent(context, TurnServiceActivity::class.java)
            }

            app.navigation2.DestinationType.LISTAS -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("notification_position", 1)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            app.navigation2.DestinationType.PARTNERS -> {
                intent = Intent(context, PartnersActivity::class.java)
            }
            // Opens the app's own store listing through the market: scheme. If no app handles that
            // scheme, nothing is opened.
            app.navigation2.DestinationType.UPDATEAPP -> {
                val appPackageName = "com.vellarix.crfmobile"
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            }
            app.navigation2.DestinationType.CLUB -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("notification_position", 3)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            app.navigation2.DestinationType.URL_PARAMS -> {
                // Rewrites urlToLoad inside the caller's own Bundle before the extras are copied
                // into the intent below, so the web view receives the filled URL. The caller's
                // Bundle keeps the change afterwards. Nothing happens when extras or the key is
                // null.
                extras?.getString("urlToLoad")?.let {
                    val urlString = fillUrlPlaceholders(it)
                    extras.putString("urlToLoad", urlString)
                }
                intent = Intent(context, WebViewGenericActivity::class.java)
            }

            app.navigation2.DestinationType.URLECOMMERCE -> {
                intent = Intent(context, WebViewGenericActivity::class.java)
            }

            app.navigation2.DestinationType.VIDEOJUEGO -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("notification_position", 18)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            app.navigation2.DestinationType.GAMIFICACIONQUALIFIO -> {
                intent = Intent(context, HomeActivity::class.java)
                // Sets a boolean under a scheme-like key, where GAMIFICACIONNOTICIA sets a string
                // value.
                intent.putExtra("carrefour://gamificacionQualifio", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            else -> {}
        }


        // Placed after the when so that caller extras override same-named extras set by a branch.
        if (extras != null) {
            intent?.putExtras(extras)
        }

        // The flags are OR-ed onto any the branch set, so SINGLE_TOP stays in effect alongside
        // them.
        intentFlags?.let {
            intent?.addFlags(it)
        }

        intent?.let {
            try {
                context.startActivity(it)
            } catch (e: ActivityNotFoundException) {
                // No app on the device handles the intent, e.g. UPDATEAPP's market link.
            }
        }


    }

    /**
     * Works only when the context unwraps to a BaseActivity, because it needs that activity's
     * lifecycleScope. Otherwise it returns silently and no screen opens.
     */
    private fun openHyperCustomization(
        activityContext: Context,
        extras: Bundle?,
        intentFlags: Int?
    ) {
        val activity = activityContext.findActivity() as? BaseActivity ?: return

        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed while products load.
        activity.lifecycleScope.launch {
            val favouriteMall2 = favouriteShopRepository.getFavouriteMall2()
            // The DENATIVIZATION_HOME_ENABLED flag becomes the useEffectiveMall argument for
            // product loading.
            val dnvShowHyperMallsEnabled = remoteConfig.isEnabled(
                RemoteConfigKey.DENATIVIZATION_HOME_ENABLED.remoteName
            )
            // The result is read through onSuccess and onFailure below. loadProducts is a lambda,
            // so the use case is called with whichever state the loader chooses from
            // zensaTecRepository.state.
            val fetchResult = loadHyperpersonalizedProducts(
                states = zensaTecRepository.state,
                mall = favouriteMall2,
                useEffectiveMall = dnvShowHyperMallsEnabled,
                loadProducts = { hyperState ->
                    getHyperCustomizationProductsUseCase.loadHyperCustomization(
                        hyperState
                    )
                }
            )

            // Loading suspends, so the activity may have finished in the meantime. In that case
            // the result is dropped rather than started from a finishing or destroyed activity.
            if (activity.isFinishing || activity.isDestroyed) return@launch

            // On failure the error is only logged under LOG_TAG. From here the user sees no screen
            // and no message.
            fetchResult
                .onSuccess { hyperCustomizationProducts ->
                    val intent = Intent(activity, HyperCustomizationActivity::class.java)
                    // Caller extras and flags go in first and DETAIL_PROMOS is written after them,
                    // so a caller cannot replace the product payload.
                    extras?.let(intent::putExtras)
                    intentFlags?.let(intent::addFlags)
                    // The product list is passed as a JSON string under DETAIL_PROMOS rather than
                    // as a Parcelable.
                    val json = Gson().toJson(hyperCustomizationProducts, List::class.java)
                    intent.putExtra("DETAIL_PROMOS", json)
                    activity.startActivity(intent)
                }
                .onFailure { throwable ->
                    Logger2.error(
                        LOG_TAG,
                        "Unable to open hyperpersonalization",
                        throwable
                    )
                }
        }
    }

    /**
     * Fills {name} tokens in the URL from the AdditionalData object stored under ENCRIPTED_URL.
     * Only the six named fields are used, and any other brace token is left as it is.
     */
    private fun fillUrlPlaceholders(url: String): String {
        var processedUrl = url
        val encriptedUrl = localCache.getValue(
            "ENCRIPTED_URL",
            AdditionalData::class.java
        )

        // With no stored data the URL comes back untouched, braces included.
        if (encriptedUrl == null) {
            return processedUrl
        }

        val placeholders = mapOf(
            "myaE" to encriptedUrl.myaE.orEmpty(),
            "idClubE" to encriptedUrl.idClubE.orEmpty(),
            "docTypeE" to encriptedUrl.docTypeE.orEmpty(),
            "docIdE" to encriptedUrl.docIdE.orEmpty(),
            "emailE" to encriptedUrl.emailE.orEmpty(),
            "clubCardE" to encriptedUrl.clubCardE.orEmpty()
        )

        // Empty values are skipped, so their tokens stay in the URL literally. For example, with
        // myaE k1 and an empty clubCardE, page?u={myaE}&c={clubCardE} becomes
        // page?u=k1&c={clubCardE}. replace swaps every occurrence of a token, not just the first.
        placeholders.forEach { (placeholder, value) ->
            if (value.isNotEmpty()) {
                processedUrl = processedUrl.replace("{$placeholder}", value)
            }
        }

        return processedUrl
    }

    private companion object {
        /**
         * Tag passed to Logger2 when the hyperpersonalization load fails.
         */
        private const val LOG_TAG = "AppNavigatorImpl"
    }
}
