/*
 * Builds two Retrofit clients over OkHttp at construction and routes numbered send requests to
 * event building, caching, device registration or notification handling. The constructor derives a
 * base address from the environment and sets up TLS with trust managers from NetworkHelpers. It
 * then points api at the address with its "-env" segment removed and enviromentApi at the
 * environment-specific address. send() goes through dispatch(): types 0 and 5 either queue an
 * event in pendingRequests or post it at once, type 3 raises a notification and queues an event,
 * and type 2 registers the device.
 */
package api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.daltetra.mcmsdk.io.EnviromentApi;
import com.daltetra.mcmsdk.io.Mo2oApi;

import java.util.Date;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import analytics7.Event;

import app.tracking.GcmRegistrar;
import app.tracking.MobileMetricsSender;

import tracking.AppContainer;
import core.Notifications;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import util.Environment2;
import logging.Logger2;
import util.NetworkHelpers;
import util.RequestQueue;

/**
 * Talks to the server through two endpoints: {@link Mo2oApi} and {@link EnviromentApi}.
 */

public class ApiClient {

    public static final String logTag = "a";

    private Context context;
    Mo2oApi api;
    EnviromentApi enviromentApi;
    RequestQueue pendingRequests;
    private SharedPreferences preferences;
    /**
     * Never assigned in this class, so every createEvent call here receives null for it.
     */
    private Date lastSync;
    private Handler mainHandler;

    public ApiClient(Context context, Environment2 environment, String mkrId, Interceptor... interceptors) {
        this.context = context;

        // A failure here is only printed, leaving mainHandler null while construction continues.
        try {
            this.mainHandler = new Handler(Looper.getMainLooper());
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.pendingRequests = new RequestQueue();
        this.preferences = this.context.getSharedPreferences("mo2o_config", Context.MODE_PRIVATE);

        final String CLOUD_BASE_URL_Main = "https://api3-env.backend.example/";

        String CLOUD_BASE_URL = CLOUD_BASE_URL_Main;
        Logger2.info(logTag, "environment " + environment);
        // The comparison is case-insensitive on toString(). PRE and DEV replace "-env" with "-"
        // plus environment.toString(); every other environment drops the segment entirely.
        if (!environment.toString().equalsIgnoreCase(Environment2.PRE.toString()) && !environment.toString().equalsIgnoreCase(Environment2.DEV.toString())) {
            CLOUD_BASE_URL = CLOUD_BASE_URL.replace("-env", "");
        } else {
            CLOUD_BASE_URL = CLOUD_BASE_URL.replace("-env", "-" + environment);
        }

        String URL = CLOUD_BASE_URL;
        Logger2.info(logTag, "environment " + environment + " Final URL " + URL);

        // If TLS setup throws, the error is logged and sslContext stays null, so both clients keep
        // OkHttp's default socket factory.
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(new KeyManager[0], NetworkHelpers.createTrustManagers(this.context, mkrId), null);
        } catch (Exception e) {
            Logger2.error("Exception " + e.toString());
        }

        if (this.api == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            if (Logger2.debugEnabled) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            if (sslContext != null) {
                // createTrustManagers is called again here, and its first entry is the trust
                // manager paired with the socket factory.
                httpBuilder.sslSocketFactory(sslContext.getSocketFactory(), NetworkHelpers.createTrustManagers(this.context, mkrId)[0]);
            }

            // Caller interceptors are added before the logging interceptor, which logs full bodies
            // only when Logger2.debugEnabled is set.
            for (Interceptor interceptor : interceptors) {
                httpBuilder = httpBuilder.addInterceptor(interceptor);
            }

            httpBuilder = httpBuilder.addInterceptor(httpLoggingInterceptor);
            OkHttpClient client = httpBuilder.build();

            // Unlike enviromentApi, this client always uses the base address with "-env" removed,
            // whatever the environment.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(CLOUD_BASE_URL_Main.replace("-env", ""))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            this.api = retrofit.create(Mo2oApi.class);
        }

        if (this.enviromentApi == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            if (Logger2.debugEnabled) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            if (sslContext != null) {
                httpBuilder.sslSocketFactory(sslContext.getSocketFactory(), NetworkHelpers.createTrustManagers(this.context, mkrId)[0]);
            }

            for (Interceptor interceptor : interceptors) {
                httpBuilder = httpBuilder.addInterceptor(interceptor);
            }

            httpBuilder = httpBuilder.addInterceptor(httpLoggingInterceptor);

            OkHttpClient client = httpBuilder.build();

            // Uses the environment-specific address computed above, so PRE and DEV calls go to
            // their own hosts.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            this.enviromentApi = retrofit.create(EnviromentApi.class);
        }
    }

    /**
     * Public entry point; dispatch receives null as the user id.
     */
    public String send(int type, Object data, boolean isCache) {
        return dispatch(type, data, null, isCache);
    }

    /**
     * Returns an empty string on every path. dataGeoFence is used only for types 0 and 5, and
     * idUser is not read. Types 2 and 3 break out to the final return, and unknown types do
     * nothing else.
     */
    private String dispatch(int type, Object dataGeoFence, String idUser, boolean isCache) {
        String sender = "";
        switch (type) {
            case 0:
            case 5:
                Event request = NetworkHelpers.createEvent(context, preferences, lastSync, dataGeoFence);

                Logger2.debug("Send request " + request.toString());
                // With isCache the event waits in pendingRequests; otherwise a MobileMetricsSender
                // posts it at once through api.
                if (isCache) {
                    cacheRequest(request);
                } else {
                    MobileMetricsSender mobileMetricsSender = new MobileMetricsSender(getApi(), request);
                    mobileMetricsSender.send();
                }
                sender = "";
                return sender;
            case 3:
                notifyReceived();
                break;
            case 2:
                registerDevice();
                break;
            default:
                sender = "";
        }

        return sender;
    }

    /**
     * Any exception is logged and swallowed, so callers get no failure signal. If
     * GcmRegistrar.register throws, the device registry call is skipped.
     */
    public void registerDevice() {
        try {
            AppContainer appContainer = AppContainer.get(context);
            new GcmRegistrar(getApi(), context).register();
            appContainer.getDeviceRegistry().registerDevice();
        } catch (Exception e) {
            Logger2.error("Register device failed " + e.toString());
        }
    }

    /**
     * Posts the notifReceived notification, then queues an event with no payload instead of
     * sending it.
     */
    private void notifyReceived() {
        AppContainer.get(context).getNotifications().post(Notifications.Type.notifReceived);
        Event event = NetworkHelpers.createEvent(context, preferences, lastSync, null);
        cacheRequest(event);
    }

    /**
     * Only adds to pendingRequests and logs the new size; nothing in this class drains the queue.
     */
    private void cacheRequest(Event request) {
        Logger2.verbose(AppContainer.logTag, "addDataToCache.. ");
        pendingRequests.add(request);
        Logger2.verbose(AppContainer.logTag, "addDataToCache.. size " + pendingRequests.size());
    }

    public Mo2oApi getApi() {
        return api;
    }
}
