/*
 * Binds the fragment_login_web layout. inflate creates the tree, and bind finds its two required
 * children by id and then holds them with the root in final fields. Lookups run in order, and the
 * first missing id stops binding with a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public final class FragmentLoginWebBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backToAnonymous;

    /**
     * Never looked up by id: bind sets it to the root view itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final CarrefourWebView loginWebview;

    /**
     * Parameter order differs from field order, with loginWebview before container; the call in
     * bind follows this parameter order.
     */
    private FragmentLoginWebBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView backToAnonymous,
                                    @NonNull CarrefourWebView loginWebview,
                                    @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.backToAnonymous = backToAnonymous;
        this.loginWebview = loginWebview;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind needs. Attaching
        // happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_login_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginWebBinding bind(@NonNull View rootView) {
        // Each missing view throws at once with its resource name, so no later id is checked after
        // a failure.
        int id = R.id.back_to_anonymous;
        ImageView backToAnonymous = ViewBindings.findChildViewById(rootView, id);
        if (backToAnonymous == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.login_webview;
        CarrefourWebView loginWebview = ViewBindings.findChildViewById(rootView, id);
        if (loginWebview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        ConstraintLayout container = (ConstraintLayout) rootView;

        return new FragmentLoginWebBinding((ConstraintLayout) rootView, backToAnonymous, loginWebview, container);
    }
}
