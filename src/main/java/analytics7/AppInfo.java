/*
 * Captures app-level identity once, at construction: the API key (the caller's, or a config
 * fallback), package name, version name, a device id, and the default locale's country and
 * language. Event.populateFrom reads the key, version and language from here.
 */
package analytics7;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.Locale;

import util.DeviceUtils;
import logging.Logger2;

public class AppInfo  implements Serializable {


    private String language;
    private String apiKey;
    private String country;
    private String deviceId;
    private String packageName;
    private String appVersion;

    public AppInfo(Context ctx, String apiKey) {
        
        // A null argument falls back to the config value "mo2o_api_key", which yields "0" when
        // that value is absent.
        if ( apiKey == null ) {

            this.apiKey = DeviceUtils.getConfigString(ctx, "mo2o_api_key", "0");
        } else {
            this.apiKey = apiKey;
        }

        // This only logs: a key of "0" is kept and is still copied into each event as its client
        // id.
        if( this.apiKey.equals("0")){
            Logger2.log(  "ACME_KEY NOT SET");
        }


        this.packageName = ctx.getPackageName();

        // If the package lookup throws, the catch does nothing, so appVersion stays null.
        try {
            this.appVersion = String.valueOf(ctx.getPackageManager().getPackageInfo(this.packageName,0).versionName);
        } catch (PackageManager.NameNotFoundException e) {

        }

        deviceId = DeviceUtils.getAppDeviceId(ctx);
        country = Locale.getDefault().getCountry();
        // The language is uppercased, so a locale language of "en" is stored as "EN".
        language = Locale.getDefault().getLanguage().toUpperCase();

    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCountry2() {
        return country;
    }

    public String getLanguage2() {
        return language;
    }
}
