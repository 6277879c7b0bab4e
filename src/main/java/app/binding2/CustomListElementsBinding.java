/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a single RecyclerView.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up the list by id
 * and throws an exception naming the id if it is absent. bind can also be called directly on a
 * view that is already inflated.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * ViewBinding del layout custom_list_elements (RecyclerView).
 */
public final class CustomListElementsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private CustomListElementsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomListElementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomListElementsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. The
        // attach is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_list_elements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomListElementsBinding bind(@NonNull View view) {
        int id = R.id.recyclerview_layout;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw missing(view, id);
        }
        // The cast throws ClassCastException if the given root is not a ConstraintLayout.
        return new CustomListElementsBinding((ConstraintLayout) view, recyclerView);
    }

    private static NullPointerException missing(@NonNull View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
