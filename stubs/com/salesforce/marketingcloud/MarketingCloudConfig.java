// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls.
package com.salesforce.marketingcloud;

import android.content.Context;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {

    private final Builder b;

    private MarketingCloudConfig(Builder b) {
        this.b = b;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String applicationId() { return b.applicationId; }
    public String accessToken() { return b.accessToken; }
    public String senderId() { return b.senderId; }
    public String marketingCloudServerUrl() { return b.serverUrl; }
    public String mid() { return b.mid; }
    public boolean inboxEnabled() { return b.inboxEnabled; }
    public boolean delayRegistrationUntilContactKeyIsSet() { return b.delayRegistration; }
    public NotificationCustomizationOptions notificationCustomizationOptions() { return b.notificationOptions; }

    public static final class Builder {
        String applicationId;
        String accessToken;
        String senderId;
        String serverUrl;
        String mid;
        boolean analyticsEnabled;
        boolean piAnalyticsEnabled;
        boolean geofencingEnabled;
        boolean useLegacyPiIdentifier;
        boolean inboxEnabled;
        boolean delayRegistration;
        NotificationCustomizationOptions notificationOptions;

        public Builder setApplicationId(String v) { applicationId = v; return this; }
        public Builder setAccessToken(String v) { accessToken = v; return this; }
        public Builder setSenderId(String v) { senderId = v; return this; }
        public Builder setMarketingCloudServerUrl(String v) { serverUrl = v; return this; }
        public Builder setMid(String v) { mid = v; return this; }
        public Builder setAnalyticsEnabled(boolean v) { analyticsEnabled = v; return this; }
        public Builder setPiAnalyticsEnabled(boolean v) { piAnalyticsEnabled = v; return this; }
        public Builder setGeofencingEnabled(boolean v) { geofencingEnabled = v; return this; }
        public Builder setUseLegacyPiIdentifier(boolean v) { useLegacyPiIdentifier = v; return this; }
        public Builder setInboxEnabled(boolean v) { inboxEnabled = v; return this; }
        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean v) { delayRegistration = v; return this; }
        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions v) { notificationOptions = v; return this; }

        public MarketingCloudConfig build(Context context) {
            if (applicationId == null || accessToken == null) {
                throw new IllegalStateException("applicationId and accessToken are required");
            }
            return new MarketingCloudConfig(this);
        }
    }
}
