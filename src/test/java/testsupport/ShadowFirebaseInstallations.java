package testsupport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.InstallationTokenResult;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for Firebase's installations server, which hands the device its installation token (the
 * app's tests run on a placeholder Firebase project that no server knows, and no host here reaches
 * Google's servers): a token request fails as it does offline, and the app goes on without a token.
 */
@Implements(className = "com.google.firebase.installations.FirebaseInstallations", isInAndroidSdk = false)
public class ShadowFirebaseInstallations {

    @Implementation
    protected Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forException(new FirebaseInstallationsException("No installations server here",
                FirebaseInstallationsException.Status.UNAVAILABLE));
    }
}
