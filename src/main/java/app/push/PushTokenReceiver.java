/*
 * Records a new push token: it logs it, saves it through AppContainer as the source of a fresh
 * CampaignData, then asks the push client, if there is one, to send.
 */
package app.push;

import android.content.Context;

import analytics7.CampaignData;
import tracking.AppContainer;
import mo2o.api.PushClient;
import logging.Logger2;

public class PushTokenReceiver {
    private Context context;

    public PushTokenReceiver(Context context) {
        this.context = context;
    }

    public void onTokenReceived(String fcmToken) {
        Logger2.verbose("MCM", "Token received: " + fcmToken);
        AppContainer app = AppContainer.getInstance(context);
        // Apply campaign data
        CampaignData campaignData = new CampaignData();
        campaignData.setSource(fcmToken);
        app.saveCampaignData(campaignData);
        PushClient client = app.getPushClient();
        // With no push client, the token stays saved but nothing is sent.
        if (client != null) {
            client.send(2, null, false);
        }
    }
}
