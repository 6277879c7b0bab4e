package app.auth;

import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.vellarix.crfmobile.base.net.error.FailureType;

/** Hands the JWT the sign-in service gives for the open session ("id_token") to the view. */
public class JwtCallback extends GigyaCallback<GigyaApiResponse> {

    /** The service's "not logged in" answer: the session has run out. */
    private static final int NOT_LOGGED_IN = 403005;

    public interface JwtView {
        void onJwtReceived(String token);

        void onJwtError(FailureType failureType);
    }

    private final JwtView view;

    /** Sent and not answered yet: MyAccountManager.isRefreshingToken counts it. */
    private boolean pending;

    public JwtCallback(JwtView view) {
        this.view = view;
    }

    /** The request this callback answers is sent (GigyaSessionManager.requestJwt). */
    public void onSent() {
        pending = true;
        app.repository3.MyAccountManager.Companion.onTokenRequest(true);
    }

    private void answered() {
        if (pending) app.repository3.MyAccountManager.Companion.onTokenRequest(false);
        pending = false;
    }

    @Override
    public void onSuccess(GigyaApiResponse obj) {
        answered();
        view.onJwtReceived(obj.getField("id_token", String.class));
    }

    @Override
    public void onError(GigyaError error) {
        answered();
        view.onJwtError(error != null && error.getErrorCode() == NOT_LOGGED_IN
                ? FailureType.GIGYA_SESSION_EXPIRED : FailureType.AUTHENTICATION_ERROR);
    }
}
