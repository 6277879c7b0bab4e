/*
 * Checks internet reachability off the main thread and reports the outcome to a
 * ConnectionCallback. doInBackground returns false unless the context, the connectivity service
 * and an active, connected network are all present. It then probes with checkInternetAccess, which
 * makes an HTTP request on emulators and a host-name lookup elsewhere. onPostExecute runs on the
 * main thread and calls exactly one of the two callback methods.
 */
package app.barcode;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

import logging.Logger2;
import network.BackendUrl;
import security.EmulatorDetector;
import ww.NetworkUtils;

public class InternetCheckTask extends AsyncTask<Void, Void, Boolean> {


    /**
     * May be null, in which case doInBackground skips every check and reports no internet.
     */
    private Context context;
    private ConnectionCallback listener;

    public InternetCheckTask(Context context, ConnectionCallback listener) {
        this.context = context;
        this.listener = listener;
    }



    //Checks for internet access. If emulator, requests the web page. In other case, resolves the host name
    private boolean checkInternetAccess() {
        if (EmulatorDetector.Companion.isEmulator()) {
            HttpURLConnection urlc = null;
            try {
                //Comprueba conectividad con la web
                urlc = (HttpURLConnection) (new URL(BackendUrl.of("https://www.retailer.example/")).openConnection());
                urlc.setRequestProperty("User-Agent", "Android");
                urlc.setRequestProperty("Connection", "close");
                // Both connecting and reading the response are bounded by the same timeout.
                urlc.setConnectTimeout(1500);
                urlc.setReadTimeout(1500);
                urlc.connect();
                // Only status 200 counts as access and any other code returns false; an
                // IOException is logged and falls through to the false below.
                return (urlc.getResponseCode() == 200);
            } catch (IOException e) {
                Logger2.INSTANCE.logError("[hasInternetAccess] Error checking internet connection " + e.getLocalizedMessage());
            } finally {
                if (urlc != null) {
                    // disconnect runs on every path, including the return of the status check.
                    urlc.disconnect();
                }
            }
            return false;
        } else {
            return canResolveHost();
        }

    }






    @Override
    protected Boolean doInBackground(Void... voids) {

        boolean internetAvailable = false;

        if (context != null) {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);


            if (connMgr != null) {
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null) {
                    Logger2.INSTANCE.log("[doInBackground] active: " + networkInfo.getTypeName());
                    boolean isConnected = networkInfo.isConnected();

                    if (isConnected) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            //Wifi conectada
                            internetAvailable = checkInternetAccess();
                        } else {
                            // On a connected network other than Wi-Fi, NetworkUtils.INSTANCE is
                            // deactivated first if it reports active; both branches then run the
                            // same probe.
                            if (NetworkUtils.INSTANCE.isActive()) {
                                NetworkUtils.INSTANCE.deactivate();
                            }

                            //Cualquier otra red conectada, por ejemplo red móvil
                            internetAvailable = checkInternetAccess();
                        }

                    }
                } else {
                    Logger2.INSTANCE.logError("[doInBackground] no hay networks activas");
                }
            }
        }
        return internetAvailable;
    }

    /**
     * Returns true when the lookup completes; any exception from building the URL or resolving the
     * host gives false.
     */
    boolean canResolveHost() {
        try {

            // The host the setting of the backend's base URLs points at (this machine in runs).
            InetAddress ipAddr = InetAddress.getByName(new URL(BackendUrl.of("https://retailer.example/")).getHost());
            return !ipAddr.equals("");

        } catch (Exception e) {

        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean internetAccess) {
        // The Boolean from doInBackground is unboxed here, and the listener must be non-null.
        if (internetAccess) {
            listener.onInternetAvailable();
        } else {
            listener.onNoInternet();
        }
    }
}
