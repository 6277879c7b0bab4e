/*
 * Holds typed references to the views of an allergens layout whose root is a LinearLayout: the
 * root, ten allergen icon ImageViews and two icon containers. A caller passes an already inflated
 * root view to the static bind method. bind looks up each required child by resource ID and throws
 * as soon as one is missing. Only after every lookup succeeds does it call the private
 * constructor, so an instance exists only when every field was found. No inflate method is defined
 * here, so the layout must be inflated before bind is called.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AllergensBinding implements ViewBinding {

    // The root view for the layout
    @NonNull
    private final LinearLayout root;

    // Views for the layout
    @NonNull
    public final LinearLayout containerLayout;
    /**
     * The icon fields run in the order 1, 10, then 2 to 9, and the constructor parameters and
     * bind's argument list follow that same order. The constructor takes its arguments by
     * position, so adding or moving an icon means keeping all three lists aligned.
     */
    @NonNull
    public final ImageView allergen1Icon;
    @NonNull
    public final ImageView allergen10Icon;
    @NonNull
    public final ImageView allergen2Icon;
    @NonNull
    public final ImageView allergen3Icon;
    @NonNull
    public final ImageView allergen4Icon;
    @NonNull
    public final ImageView allergen5Icon;
    @NonNull
    public final ImageView allergen6Icon;
    @NonNull
    public final ImageView allergen7Icon;
    @NonNull
    public final ImageView allergen8Icon;
    @NonNull
    public final ImageView allergen9Icon;
    @NonNull
    public final LinearLayout iconsContainer;
    @NonNull
    public final LinearLayout iconsContainer2;

    /**
     * Private, so bind is the only way to build an instance. It stores each argument without
     * checks and relies on bind having already rejected any lookup that returned null.
     */
    private AllergensBinding(@NonNull LinearLayout root,
                             @NonNull LinearLayout containerLayout,
                             @NonNull ImageView allergen1Icon,
                             @NonNull ImageView allergen10Icon,
                             @NonNull ImageView allergen2Icon,
                             @NonNull ImageView allergen3Icon,
                             @NonNull ImageView allergen4Icon,
                             @NonNull ImageView allergen5Icon,
                             @NonNull ImageView allergen6Icon,
                             @NonNull ImageView allergen7Icon,
                             @NonNull ImageView allergen8Icon,
                             @NonNull ImageView allergen9Icon,
                             @NonNull LinearLayout iconsContainer,
                             @NonNull LinearLayout iconsContainer2) {
        this.root = root;
        // root and containerLayout receive the same object from bind, so both name the layout's
        // root LinearLayout.
        this.containerLayout = containerLayout;
        this.allergen1Icon = allergen1Icon;
        this.allergen10Icon = allergen10Icon;
        this.allergen2Icon = allergen2Icon;
        this.allergen3Icon = allergen3Icon;
        this.allergen4Icon = allergen4Icon;
        this.allergen5Icon = allergen5Icon;
        this.allergen6Icon = allergen6Icon;
        this.allergen7Icon = allergen7Icon;
        this.allergen8Icon = allergen8Icon;
        this.allergen9Icon = allergen9Icon;
        this.iconsContainer = iconsContainer;
        this.iconsContainer2 = iconsContainer2;
    }

    /**
     * Requires rootView to be a LinearLayout, or the casts throw ClassCastException.
     * ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself, so
     * every ID below must belong to a descendant.
     */
    @NonNull
    public static AllergensBinding bind(@NonNull View rootView) {
        // Mapping each view using their ID
        int id;
        // The root doubles as containerLayout. The cast runs before any lookup, so a root of the
        // wrong type fails before any missing-view check.
        LinearLayout containerLayout = (LinearLayout) rootView;

        // id is reassigned before every lookup, so the exception message names the ID that just
        // failed, resolved through the root's Resources. For example, if allergens_3 is absent,
        // icons 1, 10 and 2 are found, then the NullPointerException names allergens_3 and the
        // later IDs are never searched.
        id = R.id.allergens_1;
        // findChildViewById is generic, so a view with this ID that is not an ImageView fails with
        // ClassCastException on assignment, not at the null check below.
        ImageView allergen1Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen1Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.allergens_10;
        ImageView allergen10Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen10Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.allergens_2;
        ImageView allergen2Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen2Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.allergens_3;
        ImageView allergen3Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen3Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.allergens_4;
        ImageView allergen4Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen4Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.allergens_5;
        ImageView allergen5Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen5Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.allergens_6;
        ImageView allergen6Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen6Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.allergens_7;
        ImageView allergen7Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen7Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.allergens_8;
        ImageView allergen8Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen8Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.allergens_9;
        ImageView allergen9Icon = ViewBindings.findChildViewById(rootView, id);
        if (allergen9Icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.icons_container;
        LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
        if (iconsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.icons_container_2;
        LinearLayout iconsContainer2 = ViewBindings.findChildViewById(rootView, id);
        if (iconsContainer2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView is cast a second time for the root field, which is why root and containerLayout
        // end up as the same object.
        return new AllergensBinding((LinearLayout) rootView, containerLayout, allergen1Icon, allergen10Icon,
                allergen2Icon, allergen3Icon, allergen4Icon, allergen5Icon, allergen6Icon,
                allergen7Icon, allergen8Icon, allergen9Icon, iconsContainer, iconsContainer2);
    }

    /**
     * Returns the view that was passed to bind, which is non-null for any instance bind returned.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
