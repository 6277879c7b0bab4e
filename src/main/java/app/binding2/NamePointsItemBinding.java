/*
 * Holds the two text views of a name-and-points item rooted at a ConstraintLayout. bind finds
 * textName and then textPoint beneath the given root, throwing a NullPointerException with the
 * resource name of whichever is missing first. Only then does it cast the root and build the
 * instance.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class NamePointsItemBinding implements ViewBinding {

    // Root view (ConstraintLayout)
    @NonNull
    private final ConstraintLayout root;

    // Views to be accessed
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView pointsText;

    private NamePointsItemBinding(@NonNull ConstraintLayout root,
                                  @NonNull AppCompatTextView nameText,
                                  @NonNull AppCompatTextView pointsText) {
        this.root = root;
        this.nameText = nameText;
        this.pointsText = pointsText;
    }

    @NonNull
    public static NamePointsItemBinding bind(@NonNull View rootView) {
        // Mapping each view using their ID
        int id;
        // Both lookups expect AppCompatTextView. A view of another type with this ID fails the
        // implicit cast from the generic findChildViewById with ClassCastException.
        id = R.id.textName;
        AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textPoint;
        AppCompatTextView pointsText = ViewBindings.findChildViewById(rootView, id);
        if (pointsText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new NamePointsItemBinding((ConstraintLayout) rootView, nameText, pointsText);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
