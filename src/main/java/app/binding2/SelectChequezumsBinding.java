/*
 * Binds the views of the fragment_select_chequezums layout, rooted at a ConstraintLayout. Its
 * children are accept and cancel MaterialButtons, a quantity section, a RecyclerView, title and
 * subtitle texts, total price and balance texts, and a bottom separator. The inflate overloads
 * build the layout from its resource and hand the root to bind; bind can also be called on a root
 * inflated elsewhere. bind fetches the nine children by ID in field order and throws on the first
 * one absent. Only then does it construct the instance, so every public field is non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class SelectChequezumsBinding implements ViewBinding {

    // The root view
    @NonNull
    private final ConstraintLayout root;

    // Views for the layout
    @NonNull
    public final MaterialButton acceptButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final ConstraintLayout quantityLayout;
    @NonNull
    public final RecyclerView chequezumsRecyclerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView totalPriceText;
    @NonNull
    public final AppCompatTextView totalBalanceText;
    /**
     * Typed as plain View, so bind accepts a view of any type with this ID. The other fields
     * reject a view of the wrong type with ClassCastException.
     */
    @NonNull
    public final View bottomSeparator;

    /**
     * Private, so bind is the only way to create an instance; each argument has already passed
     * bind's null check.
     */
    private SelectChequezumsBinding(@NonNull ConstraintLayout root,
                                    @NonNull MaterialButton acceptButton,
                                    @NonNull MaterialButton cancelButton,
                                    @NonNull ConstraintLayout quantityLayout,
                                    @NonNull RecyclerView chequezumsRecyclerView,
                                    @NonNull TextView subtitleText,
                                    @NonNull TextView titleText,
                                    @NonNull AppCompatTextView totalPriceText,
                                    @NonNull AppCompatTextView totalBalanceText,
                                    @NonNull View bottomSeparator) {
        this.root = root;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.quantityLayout = quantityLayout;
        this.chequezumsRecyclerView = chequezumsRecyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.totalPriceText = totalPriceText;
        this.totalBalanceText = totalBalanceText;
        this.bottomSeparator = bottomSeparator;
    }

    /**
     * Expects rootView to be a ConstraintLayout with all nine IDs somewhere beneath it; the root's
     * own ID is not searched.
     */
    @NonNull
    public static SelectChequezumsBinding bind(@NonNull View rootView) {
        // Mapping each view using their ID
        int id;
        // id is reassigned before each lookup, so the message reports the ID that just failed. For
        // example, if textTotalBalance is missing, seven views are found first, the exception
        // names that ID, and viewBottomSeparator is not looked up.
        id = R.id.buttonAccept;
        MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
        if (acceptButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.buttonCancel;
        MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.chequezums_quantity;
        ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
        if (quantityLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_chequezums_recycler_view;
        RecyclerView chequezumsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (chequezumsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_chequezums_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_chequezums_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textTitleTotalPrice;
        AppCompatTextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
        if (totalPriceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textTotalBalance;
        AppCompatTextView totalBalanceText = ViewBindings.findChildViewById(rootView, id);
        if (totalBalanceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewBottomSeparator;
        View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
        if (bottomSeparator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast to ConstraintLayout only after all nine lookups succeed.
        return new SelectChequezumsBinding((ConstraintLayout) rootView, acceptButton, cancelButton, quantityLayout,
                chequezumsRecyclerView, subtitleText, titleText, totalPriceText, totalBalanceText, bottomSeparator);
    }

    /**
     * Creates a detached root, so the caller decides where getRoot() is placed.
     */
    @NonNull
    public static SelectChequezumsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. The root is added to it by addView, and
     * only when attachToParent is true, before bind runs.
     */
    @NonNull
    public static SelectChequezumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_chequezums, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the view given to bind, non-null for any instance that bind produced.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
