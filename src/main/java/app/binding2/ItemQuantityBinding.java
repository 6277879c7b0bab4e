/*
 * Binds a quantity row's views. `bind` looks up the add-to-cart button and two text views under a
 * given root. It returns them, together with the root, in one binding, or throws an exception
 * naming the first view it could not find.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

public final class ItemQuantityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomButtonAddCart buttonQuantity;
    @NonNull
    public final AppCompatTextView textName;
    @NonNull
    public final AppCompatTextView textType;

    private ItemQuantityBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButtonAddCart buttonQuantity, @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textType) {
        this.rootView = rootView;
        this.buttonQuantity = buttonQuantity;
        this.textName = textName;
        this.textType = textType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the fixed order button, name, type, and `id` is reassigned just before each
     * one. For example, if `textName` is absent, control falls through with `id` equal to
     * `R.id.textName`, and the exception message carries that entry's resource name. A root that
     * is not a `ConstraintLayout` throws `ClassCastException`, but only once all three views have
     * been found.
     */
    @NonNull
    public static ItemQuantityBinding bind(@NonNull View rootView) {
        int id = R.id.buttonQuantity;
        CustomButtonAddCart buttonQuantity = ViewBindings.findChildViewById(rootView, R.id.buttonQuantity);
        if (buttonQuantity != null) {
            id = R.id.textName;
            AppCompatTextView textName = ViewBindings.findChildViewById(rootView, R.id.textName);
            if (textName != null) {
                id = R.id.textType;
                AppCompatTextView textType = ViewBindings.findChildViewById(rootView, R.id.textType);
                if (textType != null) {
                    return new ItemQuantityBinding((ConstraintLayout) rootView, buttonQuantity, textName, textType);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
