/*
 * Turns an incoming push data map into a system notification and a local broadcast.
 * onMessageReceived filters the map, builds a CampaignData record and a Bundle of every entry,
 * saves the id and time, then hands display to a one-task thread pool and broadcasts without
 * waiting. On the worker thread showNotification builds the tap intent, icons, colour, channel and
 * style; the intent builders read the message Bundle through a ThreadLocal that the worker sets
 * first, so they always see the extras of the message that queued them.
 */
package app.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import analytics7.CampaignData;
import tracking.AppContainer;
import tk.Helper;
import logging.Logger2;

public class McmNotificationPublisher {
    /**
     * Used as the broadcast action at the end of onMessageReceived; public and non-final, so other
     * code can change it.
     */
    public static String notificationClassName = "com.daltetra.mcm.MCMNotification";
    /**
     * Extra key under which that broadcast carries the message's CampaignData.
     */
    public static String notificationDataExtra = "com.daltetra.mcm.data";

    private Context appContext;
    /**
     * Replaced on every handled message; each queued display keeps the value set for its own
     * message.
     */
    private Bundle extras;
    /**
     * The worker runnable sets this just before showNotification, so buildTaskIntent and
     * buildForegroundIntent, running on the same thread, read this message's Bundle and not the
     * shared field.
     */
    private final ThreadLocal<Bundle> pendingExtras = new ThreadLocal<Bundle>();
    /**
     * Never reassigned in this class, so the guarded logs always run; some other logs are not
     * guarded at all.
     */
    private boolean debugLogging = true;

    public McmNotificationPublisher(Context context) {
        this.appContext = context;
    }

    /**
     * A ClassNotFoundException from the class lookup reaches getNotificationIntent, which then
     * uses buildForegroundIntent. SINGLE_TOP lets an instance already on top take the intent in
     * onNewIntent rather than stacking a copy.
     */
    private Intent buildTaskIntent(Context context, ActivityManager.RunningTaskInfo task) throws ClassNotFoundException {
        ComponentName componentInfo = task.topActivity;
        if (debugLogging) {
            Logger2.info("Lanzar desde Background: " + componentInfo.getClassName());
        }
        Intent intent = new Intent(context, Class.forName(componentInfo.getClassName()));
        intent.putExtra("gcm", true);
        intent.putExtras(pendingExtras.get());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Both settings default to empty, so when they are unset the component has an empty package
     * and class.
     */
    private Intent buildForegroundIntent(Context context) {
        String activity2LaunchPackage = Helper.getString(context, "notification_activity_2_launch_package", "");
        String activity2Launch = Helper.getString(context, "notification_activity_2_launch", "");

        if (debugLogging) {
            Logger2.info("Lanzar desde Foreground: " + activity2LaunchPackage + " - " + activity2Launch);
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity2LaunchPackage, activity2Launch));
        intent.putExtra("gcm", true);
        intent.putExtras(pendingExtras.get());
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
        );
        return intent;
    }

    /**
     * Overwrites icon, title and text on the shared builder; the caller passes the title as
     * messageText and the body as contentText. The bitmap loads synchronously on the pool thread
     * running showNotification.
     */
    private Notification buildBigPictureNotification(Notification.Builder builder,
                                                     String imageUrl,
                                                     String messageText,
                                                     String contentText) {
        return builder
                .setSmallIcon(this.getStatusBarIcon(appContext))
                .setContentTitle(messageText)
                .setContentText(contentText)
                .setStyle(
                        new Notification.BigPictureStyle()
                                .bigPicture(Helper.loadBitmap(imageUrl))
                )
                .build();
    }

    /**
     * getIdentifier returns 0 for a missing resource, which maps to null; the caller casts a
     * non-null result to BitmapDrawable.
     */
    private Drawable getLargeIconDrawable(Context context) {
        int largeIconId = context.getResources().getIdentifier(
                "mt_large_icon", "drawable", context.getPackageName());
        if (largeIconId != 0) {
            return context.getResources().getDrawable(largeIconId);
        }
        return null;
    }

    /**
     * The first of up to 20 running tasks that matches the configured package and activity gets
     * buildTaskIntent; no match, or any exception, falls through to buildForegroundIntent. Since
     * API 21 getRunningTasks reports only the caller's own tasks.
     */
    private Intent getNotificationIntent(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(20);

            String notification2LaunchActivity = Helper.getString(context,
                    "notification_activity_2_launch_package", "");
            String a2lActivity = Helper.getString(context,
                    "notification_activity_2_launch", "");

            for (int i = 0; i < taskList.size(); i++) {
                ActivityManager.RunningTaskInfo runningTask = taskList.get(i);
                if (isTargetTaskRunning(runningTask, notification2LaunchActivity, a2lActivity)) {
                    return buildTaskIntent(context, runningTask);
                }
            }
        } catch (Exception exception) {
            Logger2.debug("MCM", "getNotificationIntent error activity");
            exception.printStackTrace();
        }

        return buildForegroundIntent(context);
    }

    /**
     * Returns a resource id, not a colour; 0 means the resource is absent.
     */
    private int getStatusBarColor(Context context) {
        int statusBarColorId = context.getResources().getIdentifier(
                "mt_status_bar_color", "color", context.getPackageName());
        Logger2.debug("MCM", "NOTIFICATION color " + statusBarColorId);
        return statusBarColorId;
    }

    private int getStatusBarIcon(Context context) {
        int statusBarIconIdentifier = context.getResources().getIdentifier(
                "mt_status_bar_icon", "drawable", context.getPackageName());
        if (statusBarIconIdentifier == 0) {
            statusBarIconIdentifier = context.getResources().getIdentifier(
                    "status_bar_icon", "drawable", context.getPackageName());
        }
        return statusBarIconIdentifier;
    }

    /**
     * For example, a setting of MainActivity matches a top activity named app.ui.MainActivity, and
     * an empty setting matches any top activity of that package, since contains("") is true.
     */
    private boolean isTargetTaskRunning(ActivityManager.RunningTaskInfo runningTask,
                                        String notification2LaunchActivity,
                                        String a2LActivity) {
        return runningTask.baseActivity.getPackageName().equalsIgnoreCase(notification2LaunchActivity)
                && (runningTask.numActivities != 0)
                && runningTask.topActivity.getClassName().contains(a2LActivity);
    }

    /**
     * The medium holds the notification id; apply() updates memory at once and writes to disk
     * asynchronously.
     */
    private void saveNotificationState(Context context, CampaignData data) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("mo2o_config", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("notification_timestamp", System.currentTimeMillis());
        AppContainer.getInstance(context).setLastNotificationId(data.getMedium());
        editor.putString("notification_id", data.getMedium());
        editor.apply();
        AppContainer.getInstance(context).setNotificationPending(false);
    }

    private void showNotification(String notificationId, String messageTitle, String messageText, String imageUrl) {

        // Each call gets its own request code, so each notification gets its own PendingIntent;
        // with a fixed code the system would return the existing one, since extras are ignored
        // when comparing intents, and it would keep its old extras.
        int iUniqueId = (int) System.currentTimeMillis();

        int sdk = android.os.Build.VERSION.SDK_INT;
        PendingIntent launchIntent = PendingIntent.getActivity(
                appContext,
                iUniqueId,
                this.getNotificationIntent(appContext),
                PendingIntent.FLAG_IMMUTABLE
        );
        // Get an instance of the NotificationManager service
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(appContext);
        builder.setContentTitle(messageTitle)
                .setContentText(messageText)
                .setSmallIcon(this.getStatusBarIcon(appContext))
                .setContentIntent(launchIntent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true);

        // A zero id means there is no colour resource, so setColor is skipped; otherwise the id is
        // resolved to a colour value.
        if (getStatusBarColor(appContext) != 0) {
            builder.setColor(appContext.getResources().getColor(getStatusBarColor(appContext)));
        }

        if (this.getLargeIconDrawable(appContext) != null) {
            builder.setLargeIcon(((BitmapDrawable) this.getLargeIconDrawable(appContext)).getBitmap());
        }

        // Android 8 and later need a channel. It is created only when absent, and an existing
        // channel keeps its settings, so edits to the name, importance or colour here leave it
        // unchanged.
        if (sdk >= Build.VERSION_CODES.O) {
            Logger2.debug("MCM", "VERSION.SDK_INT OREO");
            String CHANNEL_ID = "default_channel_id";

            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);

            if (notificationChannel == null) {
                String name = "Android Channel";
                String Description = "Default Channel";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                notificationChannel.setDescription(Description);
                notificationChannel.setLightColor(Color.YELLOW);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder.setChannelId(CHANNEL_ID);
        }

        Notification notification;
        // Use the big picture style only when an image url is present
        if ((imageUrl != null) && (!imageUrl.equals(""))) {
            notification = this.buildBigPictureNotification(builder, imageUrl, messageTitle, messageText);
        } else {
            notification = new Notification.BigTextStyle(builder)
                    .bigText(messageText)
                    .build();
        }
        // notify
        Logger2.debug("MCM", "NOTIFICATION notify " + notificationId);
        // Empty or non-numeric ids fall back to 0, so those notifications share id 0 and replace
        // each other: 42 posts as 42, while an empty id or abc posts as 0.
        int nId = 0;
        try {
            nId = Integer.parseInt(notificationId);
        } catch (Exception ignore) {
        }
        notificationManager.notify(nId, notification);
    }

    /**
     * Each call builds its own executor and submits one task; shutdown() lets that task finish and
     * refuses more, so the threads end after display.
     */
    private void enqueueNotification(String messageText, String messageTitle,
                                     String notificationId, String imageUrl) {
        // se define un pool de threads y de cola
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                3,                                     // Hilo base
                5,                                     // Hilo max
                15,                                    // 15 seconds
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(5));  // Cola de Procesos

        // Read on the calling thread at submit time; reading the field inside run() would see
        // whichever message was handled last.
        final Bundle messageExtras = extras;
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                pendingExtras.set(messageExtras);
                showNotification(notificationId, messageTitle, messageText, imageUrl);
            }
        });
        threadPoolExecutor.shutdown();
    }

    /**
     * Drops the message when notifications are off, the map is empty, or message, url and dl are
     * all empty; a url or dl alone still shows, with empty body text.
     */
    public void onMessageReceived(Map<String, String> data) {
        if (!Helper.getBoolean(appContext, "notifications_enabled", true)) {
            return;
        }

        if (data.isEmpty()) return;

        if (debugLogging) Logger2.debug("MCM", "Data : " + data.toString());

        // Retrieve message, title, and imageUrl from the remote message data
        String messageText = data.containsKey("message") ? data.get("message") : "";
        if (debugLogging) Logger2.debug("MCM", "Notification Message: " + messageText);

        String notification_url = (data.containsKey("data.url")) ? data.get("data.url") : null;
        if (debugLogging) Logger2.debug("MCM", "Notification url: " + notification_url);

        String notification_dl = (data.containsKey("data.dl")) ? data.get("data.dl") : null;
        if (debugLogging) Logger2.debug("MCM", "Notification dl: " + notification_dl);

        if (TextUtils.isEmpty(messageText) && TextUtils.isEmpty(notification_url) && TextUtils.isEmpty(notification_dl)) {
            if (debugLogging) Logger2.debug("MCM", "Notification not shown. NO DATA:: Message & URL &DL empty ");
            return;
        }

        String title = Helper.getString(appContext, "notif_title", "");
        // The key's value replaces the configured title even when it is empty.
        if (data.containsKey("title")) {
            title = data.get("title");
            if (debugLogging) Logger2.debug("MCM", "Notification title: " + data.get("title"));
        }

        String imageUrl = data.get("data.i");
        // When true, messages with an empty data.n id are not shown at all.
        boolean useBigStyle = Helper.getBoolean(appContext, "mo2o_notifications_check", false);

        // Id
        String notificationId = "";
        if (data.containsKey("data.n") && !TextUtils.isEmpty(data.get("data.n"))) {
            notificationId = data.get("data.n");
        }
        Logger2.debug("MCM", "NOTIFICATION id " + notificationId);

        // Check if notifications must be treated or not
        if (useBigStyle && TextUtils.isEmpty(notificationId)) {
            Logger2.debug("MCM", "NOTIFICATION NOT TREATED ");
            return;
        }

        Logger2.debug("MCM", "NOTIFICATION TREATED " + notificationId);

        CampaignData data_campaign = new CampaignData();
        data_campaign.setMedium(notificationId);
        data_campaign.setCampaign(messageText);
        data_campaign.setContent(notification_url);
        data_campaign.setMedium(notificationId);

        HashMap<String, Object> _extras = new HashMap<String, Object>();
        // A fresh Bundle per message replaces the shared field; the HashMap goes into the
        // CampaignData and the Bundle into the tap intent.
        extras = new Bundle();
        for (Object objectkey : data.keySet()) {
            Object value = data.get(objectkey);
            String key = (String) objectkey;
            _extras.put(key, value);
            extras.putString(key, (String) value);
        }
        data_campaign.setExtras(_extras);

        this.saveNotificationState(appContext, data_campaign);
        AppContainer.getInstance(appContext).setLastNotificationId(notificationId);
        AppContainer.getInstance(appContext).setNotificationPending(false);

        // Returns right after submitting, so the notification may appear after the broadcast
        // below.
        this.enqueueNotification(
                messageText,
                title,
                notificationId,
                imageUrl);

        Intent intent = new Intent();
        intent.setAction(notificationClassName);
        intent.putExtra(notificationDataExtra, data_campaign);
        appContext.sendBroadcast(intent);
    }
}
