/*
 * Gives typed access to a shipping total layout that is already inflated elsewhere. There are no
 * inflate methods, so callers pass the root view to bind. bind looks up a button, an alert card
 * with its icon and text, two price texts and a separator by id, and throws on the first id that
 * is absent. The root is cast to ConstraintLayout and stored twice, as rootView and as the public
 * container field, so both always refer to the same object.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class ShippingTotalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton buttonShipping;
    @NonNull
    public final LinearLayoutCompat cardAlert;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView imageAlert;
    @NonNull
    public final AppCompatTextView textAlert;
    @NonNull
    public final AppCompatTextView textTitleTotalPrice;
    @NonNull
    public final AppCompatTextView textTotalPrice;
    /**
     * Typed as plain View, so any widget carrying this id passes the lookup without a class
     * mismatch.
     */
    @NonNull
    public final View viewBottomSeparator;

    private ShippingTotalBinding(@NonNull ConstraintLayout rootView,
                                @NonNull MaterialButton buttonShipping,
                                @NonNull LinearLayoutCompat cardAlert,
                                @NonNull ConstraintLayout container,
                                @NonNull AppCompatImageView imageAlert,
                                @NonNull AppCompatTextView textAlert,
                                @NonNull AppCompatTextView textTitleTotalPrice,
                                @NonNull AppCompatTextView textTotalPrice,
                                @NonNull View viewBottomSeparator) {
        this.rootView = rootView;
        this.buttonShipping = buttonShipping;
        this.cardAlert = cardAlert;
        this.container = container;
        this.imageAlert = imageAlert;
        this.textAlert = textAlert;
        this.textTitleTotalPrice = textTitleTotalPrice;
        this.textTotalPrice = textTotalPrice;
        this.viewBottomSeparator = viewBottomSeparator;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShippingTotalBinding bind(@NonNull View view) {
        int id;
        id = R.id.buttonShipping;
        // The generic result of findChildViewById is cast to MaterialButton at this assignment. A
        // view with this id but of another class throws ClassCastException before the null check
        // is reached.
        MaterialButton buttonShipping = ViewBindings.findChildViewById(view, id);
        if (buttonShipping == null) {
            throw missing(view, id);
        }
        id = R.id.cardAlert;
        LinearLayoutCompat cardAlert = ViewBindings.findChildViewById(view, id);
        if (cardAlert == null) {
            throw missing(view, id);
        }
        // The root cast sits between lookups, so a wrong root type raises ClassCastException only
        // after buttonShipping and cardAlert have been found. If cardAlert is absent, the
        // NullPointerException for it comes first, whatever the type of the root.
        ConstraintLayout containerLayout = (ConstraintLayout) view;
        id = R.id.imageAlert;
        AppCompatImageView imageAlert = ViewBindings.findChildViewById(view, id);
        if (imageAlert == null) {
            throw missing(view, id);
        }
        id = R.id.textAlert;
        AppCompatTextView textAlert = ViewBindings.findChildViewById(view, id);
        if (textAlert == null) {
            throw missing(view, id);
        }
        id = R.id.textTitleTotalPrice;
        AppCompatTextView textTitleTotalPrice = ViewBindings.findChildViewById(view, id);
        if (textTitleTotalPrice == null) {
            throw missing(view, id);
        }
        id = R.id.textTotalPrice;
        AppCompatTextView textTotalPrice = ViewBindings.findChildViewById(view, id);
        if (textTotalPrice == null) {
            throw missing(view, id);
        }
        id = R.id.viewBottomSeparator;
        View viewBottomSeparator = ViewBindings.findChildViewById(view, id);
        if (viewBottomSeparator == null) {
            throw missing(view, id);
        }
        // La raíz se expone también como container
        return new ShippingTotalBinding(containerLayout,
                buttonShipping,
                cardAlert,
                containerLayout,
                imageAlert,
                textAlert,
                textTitleTotalPrice,
                textTotalPrice,
                viewBottomSeparator);
    }

    /**
     * Formats the failing id as its resource name, such as package:id/textAlert, instead of a bare
     * integer, so a crash names the missing view.
     */
    private static NullPointerException missing(@NonNull View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
