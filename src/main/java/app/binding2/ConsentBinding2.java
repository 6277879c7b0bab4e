/*
 * Binds the views of a consent layout whose root is a ConstraintLayout: a checkbox, an inner
 * consents layout, a RecyclerView, and four text views for title, content, error and further
 * information. Callers pass an inflated root to bind, which fetches each child by resource ID in a
 * fixed order. bind throws a NullPointerException naming the first missing ID, so a returned
 * instance always has all seven children. The root is cast only after every lookup succeeds.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ConsentBinding2 implements ViewBinding {

    // Root view (ConstraintLayout)
    @NonNull
    private final ConstraintLayout root;

    // Views for the layout
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout consentsLayout;
    @NonNull
    public final RecyclerView consentRecyclerView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView moreInfoText;
    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private ConsentBinding2(@NonNull ConstraintLayout root,
                            @NonNull CheckBox checkBox,
                            @NonNull ConstraintLayout consentsLayout,
                            @NonNull RecyclerView consentRecyclerView,
                            @NonNull TextView contentText,
                            @NonNull TextView errorText,
                            @NonNull TextView moreInfoText,
                            @NonNull TextView titleText) {
        this.root = root;
        this.checkBox = checkBox;
        this.consentsLayout = consentsLayout;
        this.consentRecyclerView = consentRecyclerView;
        this.contentText = contentText;
        this.errorText = errorText;
        this.moreInfoText = moreInfoText;
        this.titleText = titleText;
    }

    /**
     * The root itself is never matched by these lookups, because findChildViewById searches only
     * beneath rootView; each ID must belong to a descendant.
     */
    @NonNull
    public static ConsentBinding2 bind(@NonNull View rootView) {
        // Mapping each view using their ID
        int id;
        // Lookups run in field order, and the shared id variable makes the message report the ID
        // whose lookup just returned null. For example, with textError absent, the checkbox,
        // clConsents, the RecyclerView and textContet are found. The exception then names
        // textError, and textMoreInfo and textTitle are never searched.
        id = R.id.checkBox;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.clConsents;
        ConstraintLayout consentsLayout = ViewBindings.findChildViewById(rootView, id);
        if (consentsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerview_consent_item;
        RecyclerView consentRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (consentRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textContet;
        TextView contentText = ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textError;
        TextView errorText = ViewBindings.findChildViewById(rootView, id);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textMoreInfo;
        TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
        if (moreInfoText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The ConstraintLayout cast comes last, so a root of another type fails with
        // ClassCastException only after all seven children have been found.
        return new ConsentBinding2((ConstraintLayout) rootView, checkBox, consentsLayout, consentRecyclerView, contentText, errorText, moreInfoText, titleText);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
