/*
 * Wraps a product list layout. `bind` finds a button and a `RecyclerView` inside the root view and
 * stores them with the root, which `getRoot` hands back as a `ConstraintLayout`.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ProductsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton buttonProducts;
    @NonNull
    public final RecyclerView recyclerProducts;

    private ProductsListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton buttonProducts, @NonNull RecyclerView recyclerProducts) {
        this.rootView = rootView;
        this.buttonProducts = buttonProducts;
        this.recyclerProducts = recyclerProducts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductsListBinding bind(@NonNull View rootView) {
        // `id` always holds the view being looked for. A missing `recyclerProducts` is therefore
        // reported under its own resource name rather than the button's.
        int id = R.id.buttonProducts;
        AppCompatButton buttonProducts = ViewBindings.findChildViewById(rootView, R.id.buttonProducts);
        if (buttonProducts != null) {
            id = R.id.recyclerProducts;
            RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, R.id.recyclerProducts);
            if (recyclerProducts != null) {
                // The root is cast only after both lookups succeed, so a root of another type
                // throws `ClassCastException` here.
                return new ProductsListBinding((ConstraintLayout) rootView, buttonProducts, recyclerProducts);
            }
        }
        // `getResourceName` turns the numeric id into its package-qualified name for the message.
        // The exception ends binding without creating a partial object.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
