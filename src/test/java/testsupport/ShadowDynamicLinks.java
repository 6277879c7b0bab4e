package testsupport;

import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for Google Play services' dynamic-link service, which the Firebase Dynamic Links library
 * (its FirebaseDynamicLinks implementation) asks through a service binding that no device here has.
 * As on the app's phones: an intent that carries no link (a push's extras) has no pending dynamic
 * link; a link would be resolved by Google's servers, which no host here reaches, so its lookup
 * fails as it does offline.
 */
@Implements(className = "com.google.firebase.dynamiclinks.internal.zze", isInAndroidSdk = false)
public class ShadowDynamicLinks {

    @Implementation
    protected Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent.getData() == null) return Tasks.forResult(null);
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR)));
    }
}
