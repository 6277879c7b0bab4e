/*
 * Wraps an already-inflated view whose root is a ConstraintLayout, exposing a RecyclerView, an
 * AppCompatTextView and a plain View. There is no inflate method, so the caller inflates the
 * layout and passes the result to bind. bind checks all three children before building the
 * instance, so every field of a returned binding is non-null.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * View binding for a layout with a name label and a product list.
 */
public final class ProductListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerProducts;

    @NonNull
    public final AppCompatTextView textName;

    @NonNull
    public final View viewBottom;

    /**
     * Private, so bind is the only caller and it passes views only after each lookup returned
     * non-null.
     */
    private ProductListBinding2(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerProducts, @NonNull AppCompatTextView textName,
            @NonNull View viewBottom) {
        this.rootView = rootView;
        this.recyclerProducts = recyclerProducts;
        this.textName = textName;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up recyclerProducts, textName and viewBottom in that order. If, say, recyclerProducts
     * is present but textName is not, id ends as textName's ID and viewBottom is never searched.
     * The cast at the return needs rootView to be a ConstraintLayout.
     */
    @NonNull
    public static ProductListBinding2 bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.recyclerProducts;
            RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerProducts == null) {
                break missingId;
            }

            id = R.id.textName;
            AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            return new ProductListBinding2((ConstraintLayout) rootView, recyclerProducts, textName,
                    viewBottom);
        }
        // Reached only through a break, with id holding the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
