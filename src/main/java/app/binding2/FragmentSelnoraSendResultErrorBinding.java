/*
 * Holds typed references to the four views of the fragment_selnora_send_result_error layout under
 * a ConstraintLayout root. inflate builds the tree and hands it to bind. bind finds the button,
 * image, title and error-conditions text by id in that order, then builds the binding, or throws a
 * NullPointerException naming the first view it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * A view binding for the fragment_selnora_send_result_error.xml layout file.
 */
public final class FragmentSelnoraSendResultErrorBinding implements ViewBinding {
    /**
     * bind casts the received root to ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Button View
     */
    @NonNull
    public final Button button;

    /**
     * Image ImageView
     */
    @NonNull
    public final ImageView image;

    /**
     * Title TextView
     */
    @NonNull
    public final TextView title;

    /**
     * Error conditions title TextView
     */
    @NonNull
    public final TextView titleErrorConditions;

    private FragmentSelnoraSendResultErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button button, @NonNull ImageView image, @NonNull TextView title,
            @NonNull TextView titleErrorConditions) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.title = title;
        this.titleErrorConditions = titleErrorConditions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelnoraSendResultErrorBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not applied until the view is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelnoraSendResultErrorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params. Attaching is done by addView below, so the
        // inflated root is what gets bound.
        View root = inflater.inflate(R.layout.fragment_selnora_send_result_error, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelnoraSendResultErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If several views in the tree share this id, the lookup returns the first match found
            // among the children in order.
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // This id and the next are read from com.appsflyer.R instead of the app's R. Only the
            // int value matters to the lookup, and on failure the message shows whatever resource
            // name that value resolves to.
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

            id = R.id.title_error_conditions;
            TextView titleErrorConditions = ViewBindings.findChildViewById(rootView, id);
            if (titleErrorConditions == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentSelnoraSendResultErrorBinding((ConstraintLayout) rootView, button,
                    image, title, titleErrorConditions);
        }
        // For example, if the button and image are found but the title is not, id holds the title
        // id and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
