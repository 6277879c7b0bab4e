/*
 * Registers this device with the backend: it reads platform, push token, user, app, store and
 * terminal details from the AppContainer singleton, adds collected device info, and sends
 * everything in one enqueued Mo2oApi.registerDevice call. The reply is only logged, either with
 * its status code or as a failure line.
 */
package app.tracking;

import android.content.Context;

import com.daltetra.mcmsdk.io.Mo2oApi;

import tracking.AppContainer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.DeviceInfo;
import logging.Logger2;

public class GcmRegistrar {

    private Mo2oApi api;
    private Context context;

    public GcmRegistrar(Mo2oApi api, Context context) {
        this.context = context;
        this.api = api;
    }

    public void register() {
        // Values are read from the singleton at call time, so each register call sends the current
        // user and store.
        AppContainer c = core.AppContainer.getInstance(context);
        Logger2.log("Register GCM", "Sending job...");
        // A null from getOnlineApp or getInstallInfo becomes an empty string, so those two
        // arguments are never null.
        String notification =  c.getOnlineApp() != null ? c.getOnlineApp() : "";
        String installInfo =  c.getInstallInfo() != null ? c.getInstallInfo() : "";
        // Arguments are positional and must follow registerDevice's parameter order exactly, since
        // several of them are strings and a swap would still compile.
        api.registerDevice(
                c.getAppInfo().getPlatform(),
                c.getPushInfo().getToken(),
                c.getUser().getUserId(),
                c.getUser().getUserToken(),
                c.getAppInfo().getAppId(),
                c.getAppInfo().getAppVersion(),
                c.getStore().getSlId(),
                c.getStore().getStoreId(),
                c.getUser().getSessionToken(),
                c.getTerminal().getFirmId(),
                c.getTerminal().getTermId(),
                c.getUser().isGuest(),
                util.DeviceInfo.collect(context),
                "6.9.7",
                notification,
                installInfo
        ).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Logger2.log("Register GCM response onFailure ");

            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any HTTP status arrives here, including error codes, so a logged code does not
                // by itself mean success.
                Logger2.log("Register GCM response " + response.code());
            }
        });
    }
}
