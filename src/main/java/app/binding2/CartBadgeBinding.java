/*
 * Holds typed references to a badge layout's views. bind() takes an already inflated root, finds a
 * text view and an image view by id, and casts the root itself to ConstraintLayout. It passes all
 * of them to the private constructor. The root is exposed both through getRoot() and as the
 * container field, so both refer to the same object.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CartBadgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cartItemsCount;

    @NonNull
    public final ImageView cartItemsCountImage;

    @NonNull
    public final ConstraintLayout container;

    private CartBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cartItemsCount,
            @NonNull ImageView cartItemsCountImage, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.cartItemsCount = cartItemsCount;
        this.cartItemsCountImage = cartItemsCountImage;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflater here, so the caller must supply an existing view. A root that is not a
     * ConstraintLayout, but has both children, fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public static CartBadgeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.cart_items_count;
            TextView cartItemsCount = ViewBindings.findChildViewById(rootView, id);
            if (cartItemsCount == null) {
                break missingId;
            }

            id = R.id.cart_items_count_image;
            ImageView cartItemsCountImage = ViewBindings.findChildViewById(rootView, id);
            if (cartItemsCountImage == null) {
                break missingId;
            }

            // Needs no lookup: the container is the root view itself, cast once here and again for
            // rootView in the constructor call.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new CartBadgeBinding((ConstraintLayout) rootView, cartItemsCount,
                    cartItemsCountImage, container);
        }
        // Reached only by a break, and id still holds the last id tried. For example, if the image
        // is absent, the message carries the full resource name of cart_items_count_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
