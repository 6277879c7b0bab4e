/*
 * Wraps an IdentityStore built from the context and debug flag, and exposes its user and
 * advertising ids. Session id and timestamp are taken once, at construction. The id getters
 * instead read the store on every call, so their values can change after refresh().
 */
package analytics7;

import android.content.Context;

import java.io.Serializable;

import identity.IdentityStore;
import util.DeviceUtils;

public class IdentityProvider  implements Serializable{



    private Context context;
    private boolean debug;

    private String userId;
    private String advertisingId;
    private String sessionId;
    private IdentityStore appInfo ;
    private String timestamp;


    public IdentityProvider(
        Context ctx,
        boolean isDebug
    ) {
        this.context = ctx;
        this.debug = isDebug;

        this.appInfo = new IdentityStore(context, debug);
        this.sessionId = DeviceUtils.getSessionId();
        this.timestamp = DeviceUtils.getTimestamp();


    }

    /**
     * Caches the store's current value in the field before returning it; getUserId does the same.
     */
    public String getAdvertisingId() {
        this.advertisingId = this.appInfo.getAdvertisingId();
        return advertisingId;
    }

    public String getUserId() {
        this.userId = this.appInfo.getUserId();
        return userId;
    }

    public void refresh() {
        this.appInfo.refresh();
    }



}
