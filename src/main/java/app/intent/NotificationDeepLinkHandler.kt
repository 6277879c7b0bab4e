/*
 * Turns an incoming notification or link intent into the intent for the next screen, starts that
 * screen and finishes the calling activity. handleIntent first looks for a "shortcut:" marker in
 * the intent data and sends its code straight to buildMkIntent. Otherwise it asks Firebase Dynamic
 * Links to resolve the intent and hands the result to handleDynamicLink, or goes home on failure.
 * handleDynamicLink chooses between the link's MK_TYPE query parameter, the intent's TYPE extra
 * (through buildIntentForType) and a home intent. buildIntentForType in turn falls back to
 * buildMkIntent for an MK_TYPE extra, and most destinations there reuse homeIntent and add extras
 * such as notification_position.
 */
package app.intent

import app.repository3.MyAccountManager
import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.evverel.core.domain.usecase.home.ToDeepLinkActivityUseCase
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.anniversary.view.AnniversaryActivity
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.catalogs.view.CatalogsActivity
import com.vellarix.crfmobile.challenges.view.ChallengesActivity
import com.vellarix.crfmobile.club_graphs.view.ClubDetailActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.PaymentConfirmation
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivity
import com.vellarix.crfmobile.my_account_preferences.view.MyPreferencesActivity
import com.vellarix.crfmobile.points_cards.view.PelsaBexActivity
import com.vellarix.crfmobile.store.views.TurnServiceActivity
import com.vellarix.crfmobile.ticket.view.PaymentConfirmationActivity
import com.vellarix.crfmobile.ticket.view.TicketActivity
import com.vellarix.crfmobile.wallet.view.WalletActivity
import extras.ExtraKey
import java.util.Locale
import kotlin.jvm.internal.Ref
import logging.Logger2
import logging.Logger2 as RemoteLogger
import app.navigation2.DestinationType
import app.barcode.AppUtils

object NotificationDeepLinkHandler {

    /**
     * Entry point for a notification or link intent; every path ends by starting another activity
     * and finishing context, either directly or inside a Firebase listener.
     */
    fun handleIntent(intent: Intent, context: Activity) {
        // The shortcut check runs first, so shortcut links never reach the dynamic link lookup.
        if (isShortcutLink(intent)) {
            openMkAction(extractShortcutCode(intent), context)
        } else {
            // Holder that handleDynamicLink fills with the chosen intent before starting it.
            val ref = Ref.ObjectRef<Intent>()
            // Passing the activity to both listeners scopes them to it, so they are removed when
            // the activity stops. A successful lookup with no link still calls the success
            // listener, with null data.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(context) { pendingDynamicLinkData ->
                    handleDynamicLink(intent, ref, context, pendingDynamicLinkData)
                }
                .addOnFailureListener(context) { e ->
                    logDynamicLinkFailure(e)
                    // A failed lookup falls back to home; finish closes this activity so back does
                    // not return to it.
                    context.startActivity(homeIntent(context))
                    context.finish()
                }
        }
    }

    /**
     * Intent.data is null for a push (its values come as extras): such an intent is no shortcut
     * link.
     */
    private fun isShortcutLink(intent: Intent): Boolean = intent.data?.toString()?.contains("shortcut:") == true

    private fun extractShortcutCode(intent: Intent): String =
        intent.data.toString().split("shortcut:").let { if (it.size > 1) it[1] else "" }

    /**
     * A shortcut carries no value or analytics tag, so no event is tracked and URL destinations
     * receive an empty value.
     */
    private fun openMkAction(mkType: String, context: Activity) {
        context.startActivity(buildMkIntent(mkType, "", "", context))
        context.finish()
    }

    /**
     * Picks the target intent from the resolved dynamic link, the TYPE extra or the MK_TYPE extra,
     * in that order of priority, then starts it and finishes context.
     */
    private fun handleDynamicLink(
        intent: Intent,
        notificationIntent: Ref.ObjectRef<Intent>,
        context: Activity,
        dynamicLink: PendingDynamicLinkData?
    ) {
        intent.traceNotification("NotificationGmsHandler.manageNotificationInformation.1")

        // Link and TYPE routing only apply to a signed-in account; a guest falls through to home.
        if (dynamicLink != null && !MyAccountManager.isRegistered) {
            // The link itself may be null; toString then gives "null", which holds no MK_TYPE, so
            // that case opens home.
            val deepLink = dynamicLink.link
            // The check ignores case, so "mk_type" in the link matches as well.
            if (deepLink.toString().contains("MK_TYPE", true)) {
                // Lowercasing lets "MK_TYPE" or "mk_type" be read with one name; MK_VALUE is read
                // from the original link below, so URLs in it keep their case.
                val uri = Uri.parse(deepLink.toString().lowercase(Locale.ROOT))
                // Example: a link ending "?MK_TYPE=Cupones" is lowercased to "mk_type=cupones" and
                // gives "CUPONES". A missing parameter gives an empty string, which
                // DestinationType.valueOf rejects, so buildMkIntent returns home.
                val notificationValue = (uri?.getQueryParameter("mk_type") ?: "")
                    .uppercase(Locale.ROOT)
                // newIntent is never started; it only carries the three values that are read back
                // into buildMkIntent below.
                val newIntent = Intent()
                newIntent.putExtra("MK_TYPE", notificationValue)
                // The lowercased string is searched ignoring case, so any spelling of MK_VALUE
                // matches; without it the extra is absent and an empty value is passed on.
                if (uri.toString().contains("MK_VALUE", true)) {
                    newIntent.putExtra("MK_VALUE", readParameterIgnoringCase(deepLink, "mk_value") ?: "")
                }
                // The analytics tag is uppercased; a non-empty tag is tracked by buildMkIntent.
                newIntent.putExtra(
                    "MK_ANALITICA",
                    (uri.getQueryParameter("mk_analitica") ?: "").uppercase(Locale.ROOT)
                )
                // notificationValue is an MK type, so it goes straight to the MK routing; the TYPE
                // cases are not consulted.
                notificationIntent.element = buildMkIntent(
                    notificationValue,
                    newIntent.getStringExtra("MK_VALUE") ?: "",
                    newIntent.getStringExtra("MK_ANALITICA") ?: "",
                    context
                )
            } else {
                // A link without MK_TYPE opens the home screen with no extras.
                notificationIntent.element = homeIntent(context)
            }
        } else if (intent.getStringExtra("TYPE") != null && !MyAccountManager.isRegistered) {
            // The TYPE extra comes from a push payload; buildIntentForType maps it to a screen and
            // falls back to the MK_TYPE extra.
            notificationIntent.element =
                buildIntentForType(intent.getStringExtra("TYPE"), context, intent)
        } else {
            // Fallback branch: the MK_TYPE extra only adds home extras for the four types below;
            // any other value opens home plain.
            notificationIntent.element = homeIntent(context)

            // For SELNORA_GIVEN the value is read from the "MK_VALUE" extra first and from
            // "mk_value" if that is absent.
            when (intent.getStringExtra("MK_TYPE")) {
                "VIDEOJUEGO" -> (notificationIntent.element as Intent).putExtra("notification_position", 18)
                "SELNORA_ACCEPTED" -> (notificationIntent.element as Intent).putExtra("notification_position", 10)
                "SELNORA_GIVEN" -> {
                    (notificationIntent.element as Intent).putExtra("notification_position", 9)
                    (notificationIntent.element as Intent).putExtra("MK_VALUE", intent.getStringExtra("MK_VALUE") ?: intent.getStringExtra("mk_value"))
                }
                "SELNORA_RETURNED" -> (notificationIntent.element as Intent).putExtra("notification_position", 11)
            }
        }

        (notificationIntent.element as Intent).traceNotification("NotificationGmsHandler.notificationIntent.2")
        Log.d("NotificationsGmsHandlerDeeplink", "Ejecutando Intent: ${notificationIntent.element}")
        // Starting before finishing keeps the task alive; finish removes this activity from the
        // back stack.
        context.startActivity(notificationIntent.element)
        context.finish()
    }

    /**
     * Maps a push TYPE to a screen, copying the push extras each screen needs; unknown types defer
     * to buildMkIntent or home.
     */
    private fun buildIntentForType(type: String?, context: Activity, intent: Intent): Intent {
        var notificationIntent: Intent
        Logger2.debug("NotificationsGmsHandler", "checkNotificationType: $type")
        when (type) {
            "PAY_CLOSE_CONFIRMATION", "PAY_CLOSE_CONFIRMATION_ERROR" -> {
                // Every push extra is converted to a map, wrapped in PaymentConfirmation and
                // passed as a single extra.
                val paymentConfirmation = PaymentConfirmation(AppUtils.bundleToMap(intent.extras))
                notificationIntent = Intent(context, PaymentConfirmationActivity::class.java)
                // Both confirmation types open the confirmation screen in a new task.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                notificationIntent.putExtra(ExtraKey.PAYMENT_CONFIRMATION.value(), paymentConfirmation)
            }
            "TURNOMATIC" -> {
                notificationIntent = Intent(context, TurnServiceActivity::class.java)
                // The mall id comes from the push's MALLID extra and may be null.
                notificationIntent.putExtra(ExtraKey.NOTIFICATION_MALL_ID.value(), intent.getStringExtra("MALLID"))
            }
            "VIDEOJUEGO", "REFUELING_CLOSE_TICKET", "PAY_CLOSE_TICKET", "REFUELING_CLOSE_CONFIRMATION" -> {
                notificationIntent = Intent(context, TicketActivity::class.java)
                // The ticket id comes from the push's TEXTID extra.
                notificationIntent.putExtra(ExtraKey.TICKET_ID.value(), intent.getStringExtra("TEXTID"))
                // Reads TYPE from the intent, not the type argument.
                notificationIntent.putExtra(ExtraKey.PURCHASE_TYPE.value(), intent.getStringExtra("TYPE"))
            }
            else -> {
                // Any other TYPE routes by the MK_TYPE extra if present; otherwise it builds the
                // same intent as homeIntent.
                if (intent.getStringExtra("MK_TYPE") != null) {
                    notificationIntent = buildMkIntent(
                        intent.getStringExtra("MK_TYPE")!!,
                        intent.getStringExtra("MK_VALUE") ?: "",
                        intent.getStringExtra("MK_ANALITICA") ?: "",
                        context
                    )
                } else {
                    notificationIntent = Intent(context, HomeActivity::class.java)
                    notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
        }

        return notificationIntent
    }

    /**
     * Home intent shared by most routes; FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
     * existing HomeActivity in the task instead of stacking a new one on top.
     */
    private fun homeIntent(context: Activity): Intent =
        Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

    /**
     * Maps an MK type name to a screen. Most types open home with a notification_position number
     * or a fromNotificationTo class name for the home screen to act on; a few open their activity
     * directly.
     */
    private fun buildMkIntent(mkType: String, mkValue: String, mkAnalytics: String, context: Activity): Intent {
        var notificationIntent: Intent
        Logger2.debug("NotificationsGmsHandler", "notificationAction: $mkType")
        Logger2.debug("NotificationsGmsHandler", "notificationAction: $mkAnalytics")
        // valueOf needs the exact constant name and is case-sensitive, so "cupones" or "" fails,
        // is logged and yields null; that is why callers uppercase the type.
        val destinationType = runCatching {
            DestinationType.valueOf(mkType)
        }.onFailure {
            Logger2.error("NotificationsGmsHandler", "notificationAction: $mkType is not a valid PushNotificationType", it)
        }.getOrNull()

        // The analytics event is tracked before routing, even when the type is not valid.
        if (mkAnalytics.isNotEmpty()) {
            AnalyticsTracker.track(mkAnalytics)
        }

        if (destinationType == null) {
            notificationIntent = homeIntent(context)
        } else {
            when (destinationType) {
                DestinationType.TIENDA -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 13)
                }
                DestinationType.VIDEOJUEGO -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 18)
                }
                // PAPELCERO targets the same preferences screen as PREFERENCIAS, adding
                // fromPaperZero and the analytics tag.
                DestinationType.PAPELCERO -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("fromPaperZero", true)
                    notificationIntent.putExtra("MK_ANALITICA", mkAnalytics)
                    notificationIntent.putExtra(
                        "fromNotificationTo",
                        MyPreferencesActivity::class.java.simpleName
                    )
                }
                DestinationType.CUENTA -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 4)
                }
                DestinationType.LISTAS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 1)
                }
                DestinationType.MISCOMPRAS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 21)

                }
                DestinationType.CUPONES -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra(
                        "fromNotificationTo",
                        CouponListActivity::class.java.simpleName
                    )
                }
                DestinationType.CLUB -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 3)
                }
                DestinationType.GASOLINERAS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 8)
                }
                DestinationType.PELREVAN -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 14)
                }
                DestinationType.ABONOPLUS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 7)
                }
                DestinationType.MISPRODUCTOS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 19)
                }
                DestinationType.HIPERPERSONALIZACION -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 20)
                }
                DestinationType.PARTNERS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 15)
                }
                DestinationType.MASCOTAS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 17)
                }
                DestinationType.DATOS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra(
                        "fromNotificationTo",
                        MyAccountDataActivity::class.java.simpleName
                    )
                }
                DestinationType.FOLLETOS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra(
                        "fromNotificationTo",
                        CatalogsActivity::class.java.simpleName
                    )
                    notificationIntent.putExtra("CATALOGS_LAUNCHED_FROM_DEEP_LINK", true)
                    notificationIntent.putExtra("MK_ANALITICA", mkAnalytics)
                }
                DestinationType.PREFERENCIAS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra(
                        "fromNotificationTo",
                        MyPreferencesActivity::class.java.simpleName
                    )
                }
                DestinationType.TARJETAS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra(
                        "fromNotificationTo",
                        WalletActivity::class.java.simpleName
                    )
                }
                // URLEXTERNA and URLECOMMERCE share position 12 and wrap mkValue in a model; only
                // URLECOMMERCE adds the buy title from resources.
                DestinationType.URLEXTERNA -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 12)
                    notificationIntent.putExtra(
                        "KEY_MODEL_TO_DEEPLINK_ACTIVITY",
                        ToDeepLinkActivityUseCase.Companion.Model(mkValue)
                    )
                }
                DestinationType.URLECOMMERCE -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 12)
                    notificationIntent.putExtra(
                        "KEY_MODEL_TO_DEEPLINK_ACTIVITY",
                        ToDeepLinkActivityUseCase.Companion.Model(mkValue, context.getString(R.string.main_buy_title))
                    )
                }
                // URL_PARAMS passes mkValue unwrapped under URL_EXTERNA.
                DestinationType.URL_PARAMS -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 22)
                    notificationIntent.putExtra("URL_EXTERNA", mkValue)
                }
                // CARTILLA, RETOS and TURNOMATIC start their activity directly, without the
                // CLEAR_TOP flag of homeIntent.
                DestinationType.CARTILLA -> {
                    notificationIntent = Intent(context, PelsaBexActivity::class.java)
                }
                DestinationType.CHEQUES -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra(
                        "fromNotificationTo",
                        ClubDetailActivity::class.java.simpleName
                    )
                }
                DestinationType.RETOS -> {
                    notificationIntent = Intent(context, ChallengesActivity::class.java)
                }
                DestinationType.GAMIFICACIONNOTICIA -> {
                    notificationIntent = homeIntent(context)
                    // The extra key here is a link-like string and the value repeats the type
                    // name.
                    notificationIntent.putExtra("carrefour://gamificacionNoticia", "GAMIFICACIONNOTICIA")
                }
                DestinationType.GAMIFICACIONQUALIFIO -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("carrefour://gamificacionQualifio", "GAMIFICACIONQUALIFIO")
                }
                DestinationType.SFC -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("notification_position", 16)
                }
                // The result link is parsed from mkValue. For example
                // "?gameType=winner&status=win" opens the coupon list, while
                // "?gameType=winner&status=lose" or no gameType opens home.
                DestinationType.GAMIFICACIONRESULTADO -> run {
                    // The game outcome is read from the query parameters of mkValue.
                    val deepLink = Uri.parse(mkValue)
                    if (deepLink.getQueryParameter("gameType") == "winner") {
                        if (deepLink.getQueryParameter("status") == "win") {
                            notificationIntent = Intent(context, CouponListActivity::class.java)
                            // return@run leaves only the run block, skipping the home assignment
                            // below.
                            return@run
                        }
                    }
                    notificationIntent = homeIntent(context)
                }
                DestinationType.TURNOMATIC -> {
                    notificationIntent = Intent(context, TurnServiceActivity::class.java)
                }
                // ANIVERSARIOREGALO and ANIVERSARIO target the same screen and differ only in
                // fromNewsVideo, false here and true below.
                DestinationType.ANIVERSARIOREGALO -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra(
                        "fromNotificationTo",
                        AnniversaryActivity::class.java.simpleName
                    )
                    notificationIntent.putExtra("fromNewsVideo", false)
                }
                DestinationType.ANIVERSARIO -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra(
                        "fromNotificationTo",
                        AnniversaryActivity::class.java.simpleName
                    )
                    notificationIntent.putExtra("fromNewsVideo", true)
                }
                DestinationType.FAST_PAYMENT -> {
                    notificationIntent = homeIntent(context)
                    notificationIntent.putExtra("fromNotificationTo", CarrefourPayActivity::class.java.simpleName)
                }

                else -> notificationIntent = homeIntent(context)
            }
        }

        return notificationIntent
    }

    private fun logDynamicLinkFailure(e: Exception) {
        // The exception text is sent to the remote logger; no retry follows.
        RemoteLogger.error("getDynamicLink:onFailure: $e")
    }

    private fun readParameterIgnoringCase(link: Uri?, name: String): String? =
        link?.let { uri ->
            uri.queryParameterNames.firstOrNull { it.equals(name, true) }?.let { uri.getQueryParameter(it) }
        }

    fun Intent.traceNotification(tag: String) {
    }
}
