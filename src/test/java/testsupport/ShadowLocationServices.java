package testsupport;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services' fused location as the device has it: the location the device's own location
 * manager knows (a test sets it through Robolectric's location manager) goes to the callbacks that
 * ask for updates, on their looper, and is the last location. The library's client binds to the
 * Play services process, which this host does not have.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager device = context.getApplicationContext().getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
            new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                Location location = device.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                switch (method.getName()) {
                    case "requestLocationUpdates":
                        if (args.length == 3 && args[1] instanceof LocationCallback && args[2] instanceof Looper && location != null) {
                            LocationCallback callback = (LocationCallback) args[1];
                            new Handler((Looper) args[2]).post(() ->
                                callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
                        }
                        return Tasks.forResult(null);
                    case "removeLocationUpdates":
                        return Tasks.forResult(null);
                    case "getLastLocation":
                    case "getCurrentLocation":
                        return Tasks.forResult(location);
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "FusedLocationProviderClient(device)";
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });
    }
}
