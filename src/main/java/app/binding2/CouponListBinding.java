/*
 * Binds the views of the activity_coupon_list layout, rooted at a ConstraintLayout, which holds a
 * content frame, a Toolbar and a toolbar title text. Besides bind, it can inflate that layout
 * itself: both inflate overloads end in bind. bind looks up each child by ID and throws on the
 * first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CouponListBinding implements ViewBinding {

    // The root view for the layout
    @NonNull
    private final ConstraintLayout root;

    // Views for the layout
    @NonNull
    public final ConstraintLayout contentFrame;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    // Constructor for the layout
    private CouponListBinding(@NonNull ConstraintLayout root,
                              @NonNull ConstraintLayout contentFrame,
                              @NonNull Toolbar toolbar,
                              @NonNull TextView toolbarTitle) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    // Binding method to initialize the views
    @NonNull
    public static CouponListBinding bind(@NonNull View rootView) {
        // Mapping each view using their ID
        int id;

        id = R.id.content_frame;
        ConstraintLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar_title;
        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast only after all three lookups succeed, so a missing child is reported
        // before a wrong root type.
        return new CouponListBinding((ConstraintLayout) rootView, contentFrame, toolbar, toolbarTitle);
    }

    /**
     * Inflates with no parent and no attachment, so placing getRoot() into a view hierarchy is
     * left to the caller.
     */
    @NonNull
    public static CouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, it is passed to LayoutInflater only so the root can take layout
     * params from it. Attachment is done by the explicit addView below, and only when
     * attachToParent is true.
     */
    @NonNull
    public static CouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coupon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even when the root is
        // already in the parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
