/*
 * Tracks the device position through Android's LocationManager and exposes the latest latitude and
 * longitude as strings. The constructor starts tracking only when the enabled flag is set and fine
 * or coarse location permission is granted. startTracking registers this object for
 * network-provider updates and, if that gave no last-known fix, GPS updates, seeding the fields
 * from the last known position. Updates arrive on the main looper through onLocationChanged, which
 * overwrites the location and string fields that the getters read. stopTracking unregisters the
 * listener.
 */
package location;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.metrics.Logger2;

public class LocationTracker implements LocationListener {

    public static final String TAG = "a";

    /**
     * Passed as the minimum interval (240000 ms, four minutes) and minimum distance (100 metres)
     * between updates for both providers.
     */
    private static final long MIN_TIME_BW_UPDATES = 240000L;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 100.0F;

    private LocationManager locationManager;
    /**
     * Latest fix; null until a last-known location or the first update arrives, and both getters
     * prefer it over the cached strings.
     */
    private Location location;

    /**
     * Provider states sampled on each startTracking call.
     */
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    private boolean locationAvailable = false;

    /**
     * Returned as-is until a fix exists; once location is set the getters and onLocationChanged
     * keep them in step with it.
     */
    private String latitude = "0.0";
    private String longitude = "0.0";

    private final Context context;

    /**
     * Gates hasPermission; when false the constructor never starts tracking, whatever permissions
     * are granted.
     */
    private boolean enabled;

    public LocationTracker(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
        // When not permitted nothing is registered here, so no updates arrive unless startTracking
        // is called later.
        if (hasPermission())
            startTracking();
    }

    /**
     * Short-circuits on enabled, so no permission check runs when disabled; either fine or coarse
     * permission alone is enough.
     */
    private boolean hasPermission() {
        return enabled && (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Refreshes the cached string from the current fix if there is one; with no fix ever received
     * it returns the initial "0.0".
     */
    public String getLatitude() {
        if (location != null)
            latitude = String.valueOf(location.getLatitude());
        return latitude;
    }

    public void startTracking() {
        try {
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            this.gpsEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            this.networkEnabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Nothing is requested unless the GPS or network provider is enabled.
            if (!this.gpsEnabled && !this.networkEnabled) {
                this.locationAvailable = false;
            } else {
                this.locationAvailable = true;
                // The network provider is tried first; GPS is used only as a fallback below.
                if (this.networkEnabled) {
                    this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                    if (this.locationManager != null) {
                        // Seeds the fix from the provider's cached position so the getters have a
                        // value before the first callback.
                        this.location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (this.location != null) {
                            this.latitude = String.valueOf(location.getLatitude());
                            this.longitude = String.valueOf(location.getLongitude());
                        }
                    }
                }
                // GPS is requested only when no fix came from the network step, which includes the
                // case where the network provider is disabled.
                if (this.gpsEnabled && this.location == null) {
                    this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                    if (this.locationManager != null) {
                        this.location = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (this.location != null) {
                            this.latitude = String.valueOf(location.getLatitude());
                            this.longitude = String.valueOf(location.getLongitude());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a SecurityException when permission is missing, is printed and
            // swallowed, leaving whatever fields were set before it.
            ex.printStackTrace();
        }
    }

    public String getLongitude() {
        if (this.location != null)
            this.longitude = String.valueOf(this.location.getLongitude());
        return this.longitude;
    }

    /**
     * Does nothing if startTracking never obtained a manager; otherwise removes this listener from
     * every provider it was registered with.
     */
    public void stopTracking() {
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(LocationTracker.this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        this.latitude = String.valueOf(this.location.getLatitude());
        this.longitude = String.valueOf(this.location.getLongitude());
        Logger2.logDebugWithTag(TAG, "onLocationChanged Latitude: " + this.latitude + " Longitude " + this.longitude);

    }

    /**
     * The status and provider callbacks are empty, so a provider enabled after startTracking is
     * not picked up until startTracking runs again.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
