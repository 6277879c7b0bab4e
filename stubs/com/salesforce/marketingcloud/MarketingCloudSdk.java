// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud;

import android.content.Context;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import java.util.ArrayList;
import java.util.List;

public final class MarketingCloudSdk {

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    private final MarketingCloudConfig config;
    private final PushMessageManager pushMessageManager;
    private final NotificationManager notificationManager;
    private final RegistrationManager registrationManager;
    private final InboxMessageManager inboxMessageManager;

    private MarketingCloudSdk(Context context, MarketingCloudConfig config) {
        this.config = config;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.notificationManager = new NotificationManager(app, config.notificationCustomizationOptions());
        this.inboxMessageManager = new InboxMessageManager(config.inboxEnabled());
        this.pushMessageManager = new PushMessageManager(app, notificationManager, inboxMessageManager);
        this.registrationManager = new RegistrationManager(app, config.applicationId());
    }

    /** Sets the SDK up once; listeners waiting in requestSdk are served when it is ready. */
    public static void init(Context context, MarketingCloudConfig config, InitializationStatus.InitializationListener listener) {
        List<WhenReadyListener> ready;
        synchronized (MarketingCloudSdk.class) {
            if (instance == null) {
                instance = new MarketingCloudSdk(context, config);
            }
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (listener != null) {
            listener.complete(new InitializationStatus(InitializationStatus.Status.SUCCESS, false, 0, false));
        }
        for (WhenReadyListener l : ready) {
            l.ready(instance);
        }
    }

    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public static synchronized boolean isReady() {
        return instance != null;
    }

    public static synchronized MarketingCloudSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MarketingCloudSdk#init must be called first");
        }
        return instance;
    }

    public MarketingCloudConfig getConfig() {
        return config;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public InboxMessageManager getInboxMessageManager() {
        return inboxMessageManager;
    }
}
