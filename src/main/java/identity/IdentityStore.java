package identity;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.Serializable;

import tracking.AppContainer;

/**
 * The ids the marketing tracker reports for this user: the advertising id and the user id, both
 * kept in the tracker's {@link AppContainer}. {@link #refresh()} reads the advertising id again
 * from Google Play services on a background thread.
 */
public class IdentityStore implements Serializable {

    private final transient Context context;
    private final boolean debug;

    public IdentityStore(Context context, boolean debug) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.debug = debug;
    }

    public String getAdvertisingId() {
        return AppContainer.getInstance(context).getAaid();
    }

    public String getUserId() {
        return AppContainer.getInstance(context).getUserIdGA();
    }

    public void refresh() {
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                AppContainer.getInstance(context).setAaid(info.getId());
            } catch (Exception e) {
                if (debug) Log.d(AppContainer.logTag, "advertising id not available: " + e.getMessage());
            }
        }).start();
    }
}
