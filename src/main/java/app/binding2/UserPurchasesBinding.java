/*
 * Gives typed access to a layout with a ConstraintLayout root holding a RecyclerView, a
 * CustomSwitch, four ConstraintLayout containers, two ImageViews and three text views. Both
 * inflate overloads produce the view and hand it to bind. bind resolves the eleven children in a
 * fixed order and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException carrying the missing child's resource name, so no instance ever has a null
 * field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch;

/**
 * View binding for the fragment_user_purchases layout.
 */
public final class UserPurchasesBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. Each public field below is a child found under this view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEmptyTicketFav;

    @NonNull
    public final ConstraintLayout clTicketFav;

    @NonNull
    public final ImageView imgHint;

    @NonNull
    public final ImageView loadingAnimationImage;

    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final CustomSwitch switchTicketFav;

    /**
     * Typed as a ConstraintLayout, so it is a container and offers no text methods of its own.
     */
    @NonNull
    public final ConstraintLayout textEmptyTicketFav;

    @NonNull
    public final TextView textHint;

    @NonNull
    public final TextView textInfoEmptyFavList;

    @NonNull
    public final AppCompatTextView textTicketFav;

    @NonNull
    public final RecyclerView userOrders;

    /**
     * Private, so bind is the only caller and it passes views only after each lookup returned
     * non-null.
     */
    private UserPurchasesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEmptyTicketFav, @NonNull ConstraintLayout clTicketFav,
            @NonNull ImageView imgHint, @NonNull ImageView loadingAnimationImage,
            @NonNull ConstraintLayout loadingLayout, @NonNull CustomSwitch switchTicketFav,
            @NonNull ConstraintLayout textEmptyTicketFav, @NonNull TextView textHint,
            @NonNull TextView textInfoEmptyFavList, @NonNull AppCompatTextView textTicketFav,
            @NonNull RecyclerView userOrders) {
        this.rootView = rootView;
        this.clEmptyTicketFav = clEmptyTicketFav;
        this.clTicketFav = clTicketFav;
        this.imgHint = imgHint;
        this.loadingAnimationImage = loadingAnimationImage;
        this.loadingLayout = loadingLayout;
        this.switchTicketFav = switchTicketFav;
        this.textEmptyTicketFav = textEmptyTicketFav;
        this.textHint = textHint;
        this.textInfoEmptyFavList = textInfoEmptyFavList;
        this.textTicketFav = textTicketFav;
        this.userOrders = userOrders;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the view gets no parent layout parameters and is left detached.
     */
    @NonNull
    public static UserPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true with a null parent, addView throws, so a parent must be passed
     * whenever attaching.
     */
    @NonNull
    public static UserPurchasesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new layout rather than parent.
        // Attaching is then done explicitly below, and bind always receives the layout root.
        View root = inflater.inflate(R.layout.fragment_user_purchases, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout because it is cast at the return; any other root type
     * fails there with a ClassCastException.
     */
    @NonNull
    public static UserPurchasesBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Each step overwrites id before searching, so a break leaves id on the view that failed.
        // For example, if the first four children are found and loadingLayout is not, the
        // exception names loadingLayout's ID and the remaining six lookups are skipped.
        missingId: {
            id = R.id.clEmptyTicketFav;
            ConstraintLayout clEmptyTicketFav = ViewBindings.findChildViewById(rootView, id);
            if (clEmptyTicketFav == null) {
                break missingId;
            }

            id = R.id.clTicketFav;
            ConstraintLayout clTicketFav = ViewBindings.findChildViewById(rootView, id);
            if (clTicketFav == null) {
                break missingId;
            }

            id = R.id.imgHint;
            ImageView imgHint = ViewBindings.findChildViewById(rootView, id);
            if (imgHint == null) {
                break missingId;
            }

            id = R.id.loadingAnimationImage;
            ImageView loadingAnimationImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimationImage == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.switchTicketFav;
            // The CustomSwitch is looked up the same way as the plain views, so a missing switch
            // is reported like any other missing child.
            CustomSwitch switchTicketFav = ViewBindings.findChildViewById(rootView, id);
            if (switchTicketFav == null) {
                break missingId;
            }

            id = R.id.textEmptyTicketFav;
            ConstraintLayout textEmptyTicketFav = ViewBindings.findChildViewById(rootView, id);
            if (textEmptyTicketFav == null) {
                break missingId;
            }

            id = R.id.textHint;
            TextView textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            id = R.id.textInfoEmptyFavList;
            TextView textInfoEmptyFavList = ViewBindings.findChildViewById(rootView, id);
            if (textInfoEmptyFavList == null) {
                break missingId;
            }

            id = R.id.textTicketFav;
            AppCompatTextView textTicketFav = ViewBindings.findChildViewById(rootView, id);
            if (textTicketFav == null) {
                break missingId;
            }

            id = R.id.userOrders;
            RecyclerView userOrders = ViewBindings.findChildViewById(rootView, id);
            if (userOrders == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed, and this is the only place an instance
            // is created.
            return new UserPurchasesBinding((ConstraintLayout) rootView, clEmptyTicketFav,
                    clTicketFav, imgHint, loadingAnimationImage, loadingLayout, switchTicketFav,
                    textEmptyTicketFav, textHint, textInfoEmptyFavList, textTicketFav, userOrders);
        }
        // Reached only through a break. getResourceName gives the full name of the ID, so the
        // message can be read without mapping numbers to views.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
