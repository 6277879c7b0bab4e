/*
 * Wraps an already inflated swatch layout whose root must be a ConstraintLayout. bind finds the
 * image and the selection view among the root's descendants once and keeps them as final
 * references, so callers avoid repeated lookups. There is no inflate method here, so the layout is
 * inflated elsewhere and passed in.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ColorSwatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView imageColor;
    @NonNull
    public final View viewSelected;

    private ColorSwatchBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView imageColor, @NonNull View viewSelected) {
        this.root = root;
        this.imageColor = imageColor;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ColorSwatchBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup. If imageColor is found but viewSelected is not, the
        // break leaves R.id.viewSelected here and the thrown message ends in id/viewSelected.
        int id;
        missingId: {
            id = R.id.imageColor;
            AppCompatImageView imageColor = ViewBindings.findChildViewById(rootView, id);
            if (imageColor == null) {
                break missingId;
            }

            id = R.id.viewSelected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            return new ColorSwatchBinding((ConstraintLayout) rootView, imageColor, viewSelected);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
