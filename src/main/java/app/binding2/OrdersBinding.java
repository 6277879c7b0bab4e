package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner;

/**
 * OrdersBinding holds the views of the orders layout.
 * The view is defined by a constraint layout.
 */
public final class OrdersBinding implements ViewBinding {
    /**
     * Main layout scene.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * View error list.
     */
    @NonNull
    public final ConstraintLayout errorList;

    /**
     * Group empty list.
     */
    @NonNull
    public final Group groupEmptyList;

    /**
     * Image from empty container.
     */
    @NonNull
    public final AppCompatImageView imageEmptyList;

    /**
     * Image from error container.
     */
    @NonNull
    public final AppCompatImageView imageErrorList;

    /**
     * Root layout, also exposed as a field.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * The list of orders.
     */
    @NonNull
    public final RecyclerView recyclerOrders;
    /**
     * Spinner to filter the list.
     */
    @NonNull
    public final CarrefourSpinner spinnerYear;

    /**
     * Description empty list container.
     */
    @NonNull
    public final AppCompatTextView textDescriptionEmptyList;

    /**
     * Text title purchases.
     */
    @NonNull
    public final AppCompatTextView textPurchases;

    /**
     * Title from empty container.
     */
    @NonNull
    public final AppCompatTextView textTitleEmptyList;

    /**
     * Title from error container.
     */
    @NonNull
    public final AppCompatTextView textTitleErrorList;

    /**
     * OrdersBinding handles the views binding.
     *
     * @param root                     the root layout.
     * @param errorList                is the UI container that handles the error state.
     * @param groupEmptyList           is the group that contains the empty info.
     * @param imageEmptyList           is the image that appears when the list is empty.
     * @param imageErrorList           is the image that appears when show error.
     * @param rootContainer            the root layout, also exposed as a field.
     * @param recyclerOrders           is the list that displays the orders.
     * @param spinnerYear              is the year spinner.
     * @param textDescriptionEmptyList is the text description that appears when the list is empty.
     * @param textPurchases            is the title purchases.
     * @param textTitleEmptyList       is the text title that appears when the list is empty.
     * @param textTitleErrorList       is the text title that appears when show error.
     */
    private OrdersBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout errorList,
                          @NonNull Group groupEmptyList, @NonNull AppCompatImageView imageEmptyList,
                          @NonNull AppCompatImageView imageErrorList, @NonNull ConstraintLayout rootContainer,
                          @NonNull RecyclerView recyclerOrders,
                          @NonNull CarrefourSpinner spinnerYear, @NonNull AppCompatTextView textDescriptionEmptyList,
                          @NonNull AppCompatTextView textPurchases, @NonNull AppCompatTextView textTitleEmptyList,
                          @NonNull AppCompatTextView textTitleErrorList) {
        // Fields are final and set once; root and rootContainer receive the same view from bind.
        this.root = root;
        this.errorList = errorList;
        this.groupEmptyList = groupEmptyList;
        this.imageEmptyList = imageEmptyList;
        this.imageErrorList = imageErrorList;
        this.rootContainer = rootContainer;
        this.recyclerOrders = recyclerOrders;
        this.spinnerYear = spinnerYear;
        this.textDescriptionEmptyList = textDescriptionEmptyList;
        this.textPurchases = textPurchases;
        this.textTitleEmptyList = textTitleEmptyList;
        this.textTitleErrorList = textTitleErrorList;
    }

    /**
     * bind looks up the child views of the given root view.
     *
     * @param rootView view where it is included to perform the binding.
     * @return the binding for the layout.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static OrdersBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last looked-up view so the error names the missing one
        missingId:
        {
            // Lookups run in the constructor's parameter order, skipping rootContainer, which is
            // not looked up by id.
            id = R.id.error_list;
            ConstraintLayout errorList = ViewBindings.findChildViewById(rootView, id);
            if (errorList == null) {
                // The break leaves the block with id naming the view that was not found.
                break missingId;
            }

            id = R.id.groupEmptyList;
            Group groupEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (groupEmptyList == null) {
                break missingId;
            }

            id = R.id.imageEmptyList;
            AppCompatImageView imageEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (imageEmptyList == null) {
                break missingId;
            }

            id = R.id.imageErrorList;
            AppCompatImageView imageErrorList = ViewBindings.findChildViewById(rootView, id);
            if (imageErrorList == null) {
                break missingId;
            }

            // The root view itself serves as rootContainer, so no lookup or null check is needed,
            // though the cast throws ClassCastException for a non-ConstraintLayout root.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.recyclerOrders;
            RecyclerView recyclerOrders = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOrders == null) {
                break missingId;
            }

            id = R.id.spinnerYear;
            CarrefourSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
            if (spinnerYear == null) {
                break missingId;
            }

            id = R.id.textDescriptionEmptyList;
            AppCompatTextView textDescriptionEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (textDescriptionEmptyList == null) {
                break missingId;
            }

            id = R.id.textPurchases;
            AppCompatTextView textPurchases = ViewBindings.findChildViewById(rootView, id);
            if (textPurchases == null) {
                break missingId;
            }

            id = R.id.textTitleEmptyList;
            AppCompatTextView textTitleEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (textTitleEmptyList == null) {
                break missingId;
            }

            id = R.id.textTitleErrorList;
            AppCompatTextView textTitleErrorList = ViewBindings.findChildViewById(rootView, id);
            if (textTitleErrorList == null) {
                break missingId;
            }

            // Argument order must match the constructor; several parameters share a type, so a
            // swap still compiles and silently binds the wrong views.
            return new OrdersBinding((ConstraintLayout) rootView, errorList, groupEmptyList,
                    imageEmptyList, imageErrorList, constraintLayout, recyclerOrders, spinnerYear,
                    textDescriptionEmptyList, textPurchases, textTitleEmptyList, textTitleErrorList);
        }
        // Reached only after a break, so id names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Only missing views reach this message; a wrong root type fails earlier at the cast.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * inflate starts the layout inflation.
     *
     * @param inflater scene inflation.
     * @param parent   where the scene will be generated.
     * @param attachToParent if it is attached to parent.
     * @return the binding for the inflated layout.
     */
    @NonNull
    public static OrdersBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // There is no single-argument inflate here, so callers must pass a parent, which may be
        // null, and the attach flag.
        View root = inflater.inflate(R.layout.fragment_orders, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view can throw with the root already added to
        // the parent.
        return bind(root);
    }

    /**
     * Returns the root of orders layout as a ConstraintLayout.
     *
     * @return the root view.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
