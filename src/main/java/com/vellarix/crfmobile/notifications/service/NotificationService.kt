/*
 * Handles each RemoteMessage passed to onMessageReceived. It first saves the message's
 * MK_ANALITICA value, then routes the message. Marketing Cloud pushes go to the Marketing Cloud
 * SDK, and messages carrying "data.n" go to McmNotificationPublisher. Every other message is
 * dispatched on TYPE (or MK_TYPE) to a builder for turn updates, payment confirmations, tickets,
 * SELNORA messages or turnomatic alerts, and unknown types open HomeActivity. Notification ids
 * keep the kinds apart: turn updates use 101, payment confirmations use 2, and sendNotification
 * and showTurnomaticNotification share 0, so each replaces the other. sendNotificationDataUseCase
 * must be assigned before a TURN_UPDATE arrives, and new tokens are forwarded to AnalyticsEvents
 * and PushTokenReceiver.
 */
package com.vellarix.crfmobile.notifications.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.feature.launch.LaunchActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.PaymentConfirmation
import com.vellarix.crfmobile.store.views.TurnServiceActivity
import com.vellarix.crfmobile.ticket.view.PaymentConfirmationActivity
import com.vellarix.crfmobile.ticket.view.TicketActivity
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager

import logging.Logger2
import app.engage.CrashReporter
import kotlinx.coroutines.runBlocking
import analytics6.AppsFlyerEvents as AnalyticsEvents
import app.prefs2.PreferenceStore
import app.push.McmNotificationPublisher
import app.push.PushTokenReceiver
import logging.Logger2 as DebugLogger
import app.clientid.RegisterClientUseCase
import extras.ExtraKey
import app.intent.NotificationDeepLinkHandler

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class NotificationService : NotificationServiceBase() {

    /**
     * Only showTurnNotification uses this field. sendNotification and showTurnomaticNotification
     * declare a local channelId of "CARREFOUR_CHANNEL_ID" that hides it.
     */
    private val channelId = "turn_notification_channel"

    /**
     * Opens PaymentConfirmationActivity right away, so the data reaches the screen without a tap,
     * and posts a notification that opens it too: Android 10 and later block the start while the
     * app is in the background.
     */
    private fun showPaymentConfirmation(remoteMessage: RemoteMessage) {

        // Built from the data map, then changed in place below, so the activity and the
        // notification both get the same title and message.
        var paymentConfirmation = PaymentConfirmation(remoteMessage.data)

        // The notification body and title are read from the intent extras under the
        // "gcm.notification.*" keys and overwrite what the data map supplied; a missing key keeps
        // the data map value.
        if (remoteMessage.toIntent().extras != null) {
            (remoteMessage.toIntent().extras!!["gcm.notification.body"] as? String)?.let { paymentConfirmation.message = it }
            (remoteMessage.toIntent().extras!!["gcm.notification.title"] as? String)?.let { paymentConfirmation.title = it }
        }

        val intent = Intent(this, PaymentConfirmationActivity::class.java)
        // NEW_TASK is needed to start an activity from a service context. The same intent is
        // reused for the notification's PendingIntent below.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(ExtraKey.PAYMENT_CONFIRMATION.value(), paymentConfirmation)
        startActivity(intent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This runs on every call. Creating a channel whose id already exists does not change its
        // importance, so only the first creation decides how "CARREFOUR_CHANNEL_ID" behaves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(android.app.NotificationChannel(
                "CARREFOUR_CHANNEL_ID", "Carrefour Channel", android.app.NotificationManager.IMPORTANCE_HIGH))
        }
        // Its own id (2): the ticket and turn notifications (id 0) do not replace it.
        notificationManager.notify(2, NotificationCompat.Builder(this, "CARREFOUR_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setAutoCancel(true)
            .setContentTitle(paymentConfirmation.title)
            .setContentText(paymentConfirmation.message)
            .setContentIntent(PendingIntent.getActivity(this, 2, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build())
    }

    /**
     * Draws a custom-layout notification from REMAIN, SERVICE, MALLID and ICONURL and posts it
     * with id 101. Each TURN_UPDATE therefore replaces the previous turn notification instead of
     * adding a new one.
     */
    private fun showTurnNotification(remoteMessage: RemoteMessage) {

        val notificationLayout = RemoteViews(packageName, R.layout.notificacion)


        // If REMAIN is present but not an integer (for example "tres"), toInt throws a
        // NumberFormatException, which this method does not catch.
        val remainPersons = remoteMessage.data["REMAIN"]?.toInt()
        val serviceName = remoteMessage.data["SERVICE"]
        val mallId = remoteMessage.data["MALLID"]
        val iconUrl = remoteMessage.data["ICONURL"]


        // With REMAIN="3", the layout shows "3" and "Personas por delante". With "0", a negative
        // value or a missing key, it shows "¡Es tu Turno!" and aux_text keeps whatever the layout
        // defines.
        if (remainPersons != null && remainPersons > 0) {
            notificationLayout.setTextViewText(R.id.remaining_persons, "${remainPersons}")
            notificationLayout.setTextViewText(R.id.aux_text, "Personas por delante")

        } else {
            notificationLayout.setTextViewText(R.id.remaining_persons, "¡Es tu Turno!")
        }

        notificationLayout.setTextViewText(R.id.service_name_notification, serviceName)

        // The bitmap is fetched with submit().get(), which waits on the calling thread until the
        // download ends. Any failure is logged, and the notification is still posted without the
        // icon.
        if (!iconUrl.isNullOrEmpty()) {
            try {
                notificationLayout.setImageViewBitmap(
                    R.id.turn_icon,
                    Glide.with(this).asBitmap().load(iconUrl).submit().get()
                )
            } catch (e: Exception) {
                Logger2.instance.error("NotificationService", "Turn icon not loaded: ${e.message}")
            }
        }

        // SINGLE_TOP reuses TurnServiceActivity when it is already on top. MALLID rides along so
        // the screen knows which mall's turn to show.
        val intent = Intent(this, TurnServiceActivity::class.java).apply {
            putExtra(ExtraKey.TURN_MALL_ID.value(), mallId)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // Request code 1 keeps this PendingIntent apart from the ones using 0 and 2.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing match, so a tap always carries
        // the latest MALLID.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, 1, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val newNotification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setCustomContentView(notificationLayout)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setColor(resources.getColor(R.color.colorPrimary))
            .setColorized(true)
            .setAutoCancel(true)
            .build()

        // The channel is created only on API levels O and above; the notify call below runs on
        // every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channelName = "turns_channel"
            val importance = android.app.NotificationManager.IMPORTANCE_HIGH

            val channel = android.app.NotificationChannel(
                channelId,
                channelName,
                importance
            ).apply {
                description = "Canal para turnos activos"
                // VISIBILITY_PUBLIC lets the whole turn notification show on the lock screen.
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }

            val notificationManager =
                getSystemService(android.app.NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
            notificationManager.createNotificationChannel(channel)
        }

        // Posts only when POST_NOTIFICATIONS is granted or not required; without it the update
        // is dropped without any sign.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            with(NotificationManagerCompat.from(this)) {
                // The fixed id 101 makes each update overwrite the last one, so the turn count
                // stays a single live notification.
                notify(101, newNotification)
            }
        }
    }

    /**
     * Used for message types onMessageReceived does not recognise. CLEAR_TASK with NEW_TASK throws
     * away the existing task and starts HomeActivity fresh, with no notification posted.
     */
    private fun openHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * It is called only from onMessageReceived, after the same isMarketingCloudPush check has
     * returned true there.
     */
    private fun handleMarketingCloudPush(message: RemoteMessage) {
        if (PushMessageManager.isMarketingCloudPush(message)) {
            try {
                // The message is handed to the SDK inside the requestSdk callback. Exceptions
                // thrown by the requestSdk call itself are caught and sent to CrashReporter under
                // the "MKTCLOUD_EXCEPTION" tag.
                MarketingCloudSdk.requestSdk { sdk ->
                    handleMarketingCloudMessage(message, sdk)
                }
            } catch (e: Exception) {
                CrashReporter.report(
                    "MarketinCloud Push Error",
                    "Unknown",
                    e.message,
                    e.localizedMessage,
                    "MKTCLOUD_EXCEPTION"
                )

            }
        } else {
            // This branch posts the default notification that opens LaunchActivity.
            sendNotification(message, true)
        }
    }


    private fun handleMarketingCloudMessage(message: RemoteMessage, sdk: MarketingCloudSdk) {
        sdk.pushMessageManager.handleMessage(message)
    }

    /**
     * defaultNotification opens LaunchActivity with every data entry copied as an extra. Otherwise
     * selnoRaNotification chooses HomeActivity with the MK fields or TicketActivity with TEXTID.
     */
    private fun sendNotification(
        remoteMessage: RemoteMessage,
        defaultNotification: Boolean,
        selnoRaNotification: Boolean = false
    ) {

        // For data {A=1, B=2}, LaunchActivity receives extras A="1" and B="2". CLEAR_TASK with
        // NEW_TASK restarts the app's task on tap.
        val intent = if (defaultNotification) {
            Intent(this, LaunchActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }.also { defaultIntent ->
                remoteMessage.data.forEach { (key, value) ->
                    defaultIntent.putExtra(key, value)
                }
            }
        } else {

            // This is the ticket path, used for PAY_CLOSE_TICKET and REFUELING_CLOSE_TICKET. A
            // missing TEXTID puts a null TICKET_ID extra.
            if (!selnoRaNotification)
                Intent(this, TicketActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra(ExtraKey.TICKET_ID.value(), remoteMessage.data["TEXTID"])
                }
            else {
                Intent(this, HomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // The message's MK_TYPE travels under the NOTIFICATION_POSITION key, not under
                    // its own name.
                    putExtra(ExtraKey.NOTIFICATION_POSITION.value(), remoteMessage.data["MK_TYPE"])
                    // Extras are read from the uppercase data keys "MK_VALUE" and "MK_ANALITICA"
                    // and stored under the same names.
                    putExtra("MK_VALUE", remoteMessage.data["MK_VALUE"])
                    putExtra("MK_ANALITICA", remoteMessage.data["MK_ANALITICA"])

                }
            }
        }

        // Calls the traceNotification extension from NotificationDeepLinkHandler on whichever
        // intent was chosen, labelled with this method's name.
        with(NotificationDeepLinkHandler) { intent.traceNotification(
            "NotificationService.sendNotification.intent"
        ) }

        // Request code 0 with FLAG_UPDATE_CURRENT means a later message for the same activity
        // rewrites the extras, so a tap opens the newest TEXTID or MK values.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val icon = BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher)

        val notificationBuilder: NotificationCompat.Builder

        val channelId = "CARREFOUR_CHANNEL_ID"

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // On API levels below O there are no channels, so the builder is created without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "Carrefour Channel"
            val importance = android.app.NotificationManager.IMPORTANCE_HIGH

            notificationManager.createNotificationChannel(
                android.app.NotificationChannel(
                    channelId,
                    channelName,
                    importance
                )
            )

            notificationBuilder = NotificationCompat.Builder(this, channelId)
        } else {
            notificationBuilder = NotificationCompat.Builder(this)
        }

        notificationBuilder
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setLargeIcon(icon)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Title and body come only from the message's notification payload. A data-only message
        // posts a notification with neither.
        remoteMessage.notification?.let { notification ->
            notification.title?.let { title ->
                notificationBuilder.setContentTitle(title)
            }
        }

        remoteMessage.notification?.let { notification ->
            notification.body?.let { text ->
                notificationBuilder.setContentText(text)
            }
        }

        val notification = notificationBuilder.build()
        // Id 0 is shared with showTurnomaticNotification, so a ticket, SELNORA or default
        // notification replaces a turnomatic one and the reverse.
        notificationManager.notify(0 /* ID of notification */, notification)
    }

    /**
     * MK_ANALITICA is read directly from the data map. For {MK_ANALITICA=abc,
     * X=1} the value is "abc"; a value that holds a comma is kept whole.
     */
    private fun trackAnalyticsFromData(message: RemoteMessage) {
        val analyticsValue = message.data["MK_ANALITICA"]

        // A missing or empty value leaves the stored value untouched. This runs before any
        // routing, so every message type is checked, Marketing Cloud pushes included.
        if (!analyticsValue.isNullOrEmpty()) {
            val preferenceStore = PreferenceStore.instance
            preferenceStore.saveAnalyticsTracking(analyticsValue)
        }
    }

    /**
     * Unlike showTurnNotification, this opens TurnServiceActivity with no mall id and uses the
     * title and body from the notification payload.
     */
    private fun showTurnomaticNotification(remoteMessage: RemoteMessage) {
        DebugLogger.instance.debug("Firebase From: turnomaticNotificationManager")
        val intent = Intent(this, TurnServiceActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val pendingIntent: PendingIntent

        val api = Build.VERSION.SDK_INT
        // This is the PendingIntent the notification uses, with request code 0 and no extras on
        // the intent.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val icon = BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher)

        val notificationBuilder: NotificationCompat.Builder

        val channelId = "CARREFOUR_CHANNEL_ID"

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        if (api >= Build.VERSION_CODES.O) {

            val channelName = "Carrefour Channel"
            val importance = android.app.NotificationManager.IMPORTANCE_HIGH

            notificationManager.createNotificationChannel(
                android.app.NotificationChannel(
                    channelId,
                    channelName,
                    importance
                )
            )

            notificationBuilder = NotificationCompat.Builder(this, channelId)
        } else {
            notificationBuilder = NotificationCompat.Builder(this)
        }

        notificationBuilder
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setLargeIcon(icon)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Title and body are passed as they are, null included, while sendNotification skips a
        // null field.
        if (remoteMessage.notification != null) {
            notificationBuilder.setContentTitle(remoteMessage.notification!!.title)
            notificationBuilder.setContentText(remoteMessage.notification!!.body)
        }

        val notification = notificationBuilder.build()
        // It shares id 0 with sendNotification, so the newer of the two replaces the other.
        notificationManager.notify(0 /* ID of notification */, notification)

    }

    /**
     * The order of checks matters. Marketing Cloud comes first, then "data.n", then TYPE/MK_TYPE.
     * A Marketing Cloud push that also carries "data.n" therefore goes only to the SDK.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        trackAnalyticsFromData(remoteMessage)

        val n = remoteMessage.data["data.n"]

        // TYPE wins when both keys are present: {TYPE=TURN_UPDATE, MK_TYPE=X} is handled as
        // TURN_UPDATE.
        val notificationType = remoteMessage.data["TYPE"] ?: remoteMessage.data["MK_TYPE"]

        when {
            PushMessageManager.isMarketingCloudPush(remoteMessage) -> {
                handleMarketingCloudPush(remoteMessage)
                return
            }
            n != null -> {
                McmNotificationPublisher(applicationContext)
                    .onMessageReceived(remoteMessage.data)
                return
            }
        }

        // A message with neither TYPE nor MK_TYPE shows nothing and opens nothing.
        if (notificationType == null) {
            return
        }

        Logger2.instance.error("NotificationService", "dataNotificationC4: $notificationType")

        when (notificationType) {
            "TURN_UPDATE" -> {
                showTurnNotification(remoteMessage)
                // runBlocking holds the receiving thread until registerClient returns. Missing
                // MALLID or SERVICE become "", and REMAIN=4 is sent as "Remain 4" while a missing
                // REMAIN gives "Remain null".
                runBlocking {
                    sendNotificationDataUseCase.registerClient(
                        remoteMessage.data["MALLID"] ?: "",
                        remoteMessage.data["SERVICE"] ?: "",
                        "Remain ${remoteMessage.data["REMAIN"]}"
                    )
                }
                return
            }
            "PAY_CLOSE_CONFIRMATION" -> showPaymentConfirmation(remoteMessage)
            "PAY_CLOSE_CONFIRMATION_ERROR" -> showPaymentConfirmation(remoteMessage)
            "REFUELING_CLOSE_CONFIRMATION" -> showPaymentConfirmation(remoteMessage)
            "VIDEOJUEGO" -> showPaymentConfirmation(remoteMessage)
            "PAY_CLOSE_TICKET" -> sendNotification(remoteMessage, false)
            "REFUELING_CLOSE_TICKET" -> sendNotification(remoteMessage, false)
            "TURNOMATIC" -> showTurnomaticNotification(remoteMessage)
            "SELNORA_ACCEPTED" -> sendNotification(remoteMessage, false, true)
            "SELNORA_RETURNED" -> sendNotification(remoteMessage, false, true)
            "SELNORA_GIVEN" -> sendNotification(remoteMessage, false, true)
            else -> openHomeActivity()
        }
    }

    override fun onNewToken(token: String) {
        // The token is logged and then passed on to AnalyticsEvents and PushTokenReceiver, both
        // with the application context.
        Logger2.instance.error("NotificationService", "Refreshed token: $token")
        AnalyticsEvents.updateUninstallToken(token, applicationContext)
        PushTokenReceiver(applicationContext).onTokenReceived(token)
    }

    /**
     * Nothing in this class assigns it. It must be set before a TURN_UPDATE message arrives, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var sendNotificationDataUseCase: RegisterClientUseCase

}
