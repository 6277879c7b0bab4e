/*
 * Snapshots hardware and network details when constructed: Android ID, brand, manufacturer, model,
 * a device id, MCC/MNC, Wi-Fi state and screen size in pixels. No setters exist, so an instance
 * keeps reporting the state at creation. Event.populateFrom copies these values into each event.
 */
package analytics7;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.Serializable;

import util.DeviceUtils;
import logging.Logger2;

public class DeviceInfo implements Serializable {

    /**
     * Log tag passed to every debug call in the constructor.
     */
    public final static String TAG;
    private String brand;
    private String manufacturer;
    private String model;
    private String androidId;
    private String deviceId;

    private String mcc;
    private String mnc;
    private boolean wifiConnected;
    private String pixelWidth;
    private String pixelHeight;

    static {
        TAG = "b";
    }


    /**
     * Each read is preceded by a debug log that names it, so a failure inside a DeviceUtils call
     * can be located from the last message logged.
     */
    public DeviceInfo(Context ctx) {

        Logger2.debug( TAG,"UDID...");
        this.androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

        Logger2.debug( TAG,"BRAND....");
        this.brand = Build.BRAND;

        Logger2.debug( TAG,"MANUFACTURER....");
        this.manufacturer = Build.MANUFACTURER;

        Logger2.debug( TAG,"MODEL....");
        this.model = Build.MODEL;

        Logger2.debug( TAG,"DEVICE ID....");
        this.deviceId = DeviceUtils.getDeviceId(ctx);

        Logger2.debug( TAG,"MCC....");
        this.mcc = DeviceUtils.getMcc(ctx);

        Logger2.debug( TAG,"MCN....");
        this.mnc = DeviceUtils.getMnc(ctx);

        Logger2.debug( TAG,"IS WIFI CONECTED....");
        // The Wi-Fi flag stays a boolean here; Event turns it into "1" or "0".
        this.wifiConnected = DeviceUtils.isWifiConnected(ctx);

        Logger2.debug( TAG,"PIXEL WIDTH....");
        // Pixel sizes are stored as strings, so a width of 1080 becomes "1080", matching Event's
        // string fields.
        this.pixelWidth = String.valueOf(DeviceUtils.getPixelWidth(ctx));

        Logger2.debug( TAG,"PIXEL HEIGHT....");
        this.pixelHeight = String.valueOf(DeviceUtils.getPixelHeight(ctx));

    }

    public String getBrand() {
        return brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getPixelHeight() {
        return pixelHeight;
    }

    public String getPixelWidth() {
        return pixelWidth;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }
}
