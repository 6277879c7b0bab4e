/*
 * Binds an activity layout topped by a toolbar. inflate() builds the layout from its resource and
 * passes the root to bind(). bind() looks up a button, an image, a title, a toolbar and the
 * toolbar's title text, then pairs them with the root cast to ConstraintLayout. The five lookups
 * run in a fixed order; the first absent id becomes the exception message, and no half-filled
 * binding is ever returned.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ReturnOkActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    private ReturnOkActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull ImageView image, @NonNull TextView title, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReturnOkActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the three-argument form skips
        // addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReturnOkActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater keeps the returned view equal to the layout's root even
        // when a parent is supplied. bind() therefore receives the ConstraintLayout, not the
        // parent; attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_selnora_return_okactivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReturnOkActivityBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // image and title take their ids from a different package's R class than button,
            // toolbar and toolbar_title. Each is still searched under the same root.
            id = com.appsflyer.R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = com.appsflyer.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The search covers the root's whole subtree, so this text view is found even if it
            // sits inside the toolbar.
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ReturnOkActivityBinding((ConstraintLayout) rootView, button, image, title,
                    toolbar, toolbarTitle);
        }
        // For example, with button present but image absent, id still holds the image id, so the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
