/*
 * Binds a small layout with a single text view: bind() finds textSpent under the given root and
 * stores it with the root cast to ConstraintLayout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SpentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textSpent;

    private SpentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView textSpent) {
        this.rootView = rootView;
        this.textSpent = textSpent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A root that lacks textSpent throws NullPointerException, with a message ending in the full
     * resource name. A root that has it but is not a ConstraintLayout throws ClassCastException at
     * the cast.
     */
    @NonNull
    public static SpentBinding bind(@NonNull View rootView) {
        // Looks up the required child; if it is missing, it is reported by its resource name.
        int id;
        missingId: {
            id = R.id.textSpent;
            AppCompatTextView textSpent = ViewBindings.findChildViewById(rootView, id);
            if (textSpent == null) {
                break missingId;
            }

            return new SpentBinding((ConstraintLayout) rootView, textSpent);
        }
        // This line is reached only when the single lookup returned null, so id always equals the
        // textSpent id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
