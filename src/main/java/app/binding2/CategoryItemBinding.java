/*
 * Wraps a card layout that shows an image and a name. bind() finds an image view and a text view
 * under the given root by id and pairs them with the root cast to CardView. There is no inflate
 * method, so callers inflate the layout themselves and then call bind().
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CategoryItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView imageCategory;

    @NonNull
    public final AppCompatTextView textName;

    private CategoryItemBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView imageCategory, @NonNull AppCompatTextView textName) {
        this.rootView = rootView;
        this.imageCategory = imageCategory;
        this.textName = textName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order, imageCategory then textName, so if both are absent only
     * imageCategory is reported.
     */
    @NonNull
    public static CategoryItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.imageCategory;
            AppCompatImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
            if (imageCategory == null) {
                break missingId;
            }

            id = R.id.textName;
            AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            // The cast happens only after both children are found. A root of the wrong type that
            // also lacks a child reports the missing id, not a ClassCastException.
            return new CategoryItemBinding((CardView) rootView, imageCategory, textName);
        }
        // Only a break reaches this line, so id holds exactly the one lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
