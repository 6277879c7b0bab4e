/*
 * Holds typed references to the views of the product search screen, whose root must be a
 * LinearLayout. These cover the search bar parts, the suggestion, result and tag lists, the
 * no-results texts and animation, and the showing-text row. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up 24 children by ID in a fixed order and returns
 * the binding only if all are present, otherwise throwing with the first missing ID. Callers then
 * use the final public fields and getRoot, and a newly inflated tree needs a new binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.recicleview.HorizontalRecyclerView;

public final class ProductsSearchBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. bind casts the root view to LinearLayout, so any other
     * root type fails there.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView backImageView;
    /**
     * Several fields are named apart from their IDs: searchLayout comes from cl_search,
     * fakeEditText from et_fake, appbarLayout from ll_appbar and searchInput from search. Look
     * views up in the layout by ID rather than by field name.
     */
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final ImageButton cleanButton;
    @NonNull
    public final ConstraintLayout containerShowingText;
    @NonNull
    public final TextView fakeEditText;
    /**
     * Held as a plain View, so only generic View operations such as setVisibility are available
     * through it without a cast.
     */
    @NonNull
    public final View lineShowingText;
    @NonNull
    public final LinearLayout appbarLayout;
    @NonNull
    public final ConstraintLayout noResultsForContainer;
    @NonNull
    public final TextView noResultsForKeyword;
    @NonNull
    public final TextView noResultsForMessage;
    @NonNull
    public final TextView noResultsForQuantity;
    @NonNull
    public final TextView noResultsForShowingKeyword;
    @NonNull
    public final TextView noResultsForShowingMessage;
    /**
     * A Lottie animation view. Whatever carries no_results_image must be of that class, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView noResultsImage;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final ImageButton scanner;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ConstraintLayout searchBackButton;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final ConstraintLayout searchCoordinator;
    @NonNull
    public final TextView showingText;
    @NonNull
    public final RecyclerView suggestionsList;
    /**
     * Uses the app's HorizontalRecyclerView subclass, so the view under tag_list must be that
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final HorizontalRecyclerView tagList;
    @NonNull
    public final ConstraintLayout viewTop;

    /**
     * Private so instances come only from bind after every lookup succeeds. Argument order matches
     * both the field order and the lookup order in bind.
     */
    private ProductsSearchBinding(@NonNull LinearLayout root,
            @NonNull ImageView backImageView, @NonNull ConstraintLayout searchLayout,
            @NonNull ImageButton cleanButton, @NonNull ConstraintLayout containerShowingText,
            @NonNull TextView fakeEditText, @NonNull View lineShowingText,
            @NonNull LinearLayout appbarLayout, @NonNull ConstraintLayout noResultsForContainer,
            @NonNull TextView noResultsForKeyword, @NonNull TextView noResultsForMessage,
            @NonNull TextView noResultsForQuantity, @NonNull TextView noResultsForShowingKeyword,
            @NonNull TextView noResultsForShowingMessage,
            @NonNull LottieAnimationView noResultsImage, @NonNull RecyclerView resultList,
            @NonNull ImageButton scanner, @NonNull EditText searchInput,
            @NonNull ConstraintLayout searchBackButton, @NonNull ImageButton searchButton,
            @NonNull ConstraintLayout searchCoordinator, @NonNull TextView showingText,
            @NonNull RecyclerView suggestionsList, @NonNull HorizontalRecyclerView tagList,
            @NonNull ConstraintLayout viewTop) {
        this.root = root;
        this.backImageView = backImageView;
        this.searchLayout = searchLayout;
        this.cleanButton = cleanButton;
        this.containerShowingText = containerShowingText;
        this.fakeEditText = fakeEditText;
        this.lineShowingText = lineShowingText;
        this.appbarLayout = appbarLayout;
        this.noResultsForContainer = noResultsForContainer;
        this.noResultsForKeyword = noResultsForKeyword;
        this.noResultsForMessage = noResultsForMessage;
        this.noResultsForQuantity = noResultsForQuantity;
        this.noResultsForShowingKeyword = noResultsForShowingKeyword;
        this.noResultsForShowingMessage = noResultsForShowingMessage;
        this.noResultsImage = noResultsImage;
        this.resultList = resultList;
        this.scanner = scanner;
        this.searchInput = searchInput;
        this.searchBackButton = searchBackButton;
        this.searchButton = searchButton;
        this.searchCoordinator = searchCoordinator;
        this.showingText = showingText;
        this.suggestionsList = suggestionsList;
        this.tagList = tagList;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the inflater builds no layout params for the root and its
     * layout_width and layout_height attributes are not applied.
     */
    @NonNull
    public static ProductsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is then
     * called on it.
     */
    @NonNull
    public static ProductsSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root, not the parent, for
        // bind. A non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_products, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root as the inflated layout in both cases. The view is in
            // the parent before bind runs, but bind reads only its subtree.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductsSearchBinding bind(@NonNull View rootView) {
        // Set to each ID before its lookup; the first null result breaks out of the labeled block
        // and the throw reads this value. Example: if all views up to search exist but
        // search_back_button does not, the eighteenth lookup breaks and the message ends in
        // id/search_back_button.
        int id;
        missingId: {
            id = R.id.backImageView;
            // findChildViewById checks only the descendants of rootView and returns null if
            // rootView is not a ViewGroup. With duplicate IDs it returns the first match in child
            // order.
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = R.id.cl_search;
            ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.clean_button;
            ImageButton cleanButton = ViewBindings.findChildViewById(rootView, id);
            if (cleanButton == null) {
                break missingId;
            }

            id = R.id.containerShowingText;
            ConstraintLayout containerShowingText = ViewBindings.findChildViewById(rootView, id);
            if (containerShowingText == null) {
                break missingId;
            }

            id = R.id.et_fake;
            TextView fakeEditText = ViewBindings.findChildViewById(rootView, id);
            if (fakeEditText == null) {
                break missingId;
            }

            id = R.id.line_showing_text;
            View lineShowingText = ViewBindings.findChildViewById(rootView, id);
            if (lineShowingText == null) {
                break missingId;
            }

            id = R.id.ll_appbar;
            LinearLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.no_results_for_container;
            ConstraintLayout noResultsForContainer = ViewBindings.findChildViewById(rootView, id);
            if (noResultsForContainer == null) {
                break missingId;
            }

            id = R.id.no_results_for_keyword;
            TextView noResultsForKeyword = ViewBindings.findChildViewById(rootView, id);
            if (noResultsForKeyword == null) {
                break missingId;
            }

            id = R.id.no_results_for_message;
            TextView noResultsForMessage = ViewBindings.findChildViewById(rootView, id);
            if (noResultsForMessage == null) {
                break missingId;
            }

            id = R.id.no_results_for_quantity;
            TextView noResultsForQuantity = ViewBindings.findChildViewById(rootView, id);
            if (noResultsForQuantity == null) {
                break missingId;
            }

            id = R.id.no_results_for_showing_keyword;
            TextView noResultsForShowingKeyword = ViewBindings.findChildViewById(rootView, id);
            if (noResultsForShowingKeyword == null) {
                break missingId;
            }

            id = R.id.no_results_for_showing_message;
            TextView noResultsForShowingMessage = ViewBindings.findChildViewById(rootView, id);
            if (noResultsForShowingMessage == null) {
                break missingId;
            }

            id = R.id.no_results_image;
            LottieAnimationView noResultsImage = ViewBindings.findChildViewById(rootView, id);
            if (noResultsImage == null) {
                break missingId;
            }

            id = R.id.result_list;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.scanner;
            ImageButton scanner = ViewBindings.findChildViewById(rootView, id);
            if (scanner == null) {
                break missingId;
            }

            id = R.id.search;
            // The view under ID search feeds searchInput, so a plain TextView there would fail the
            // assignment with ClassCastException.
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.search_back_button;
            ConstraintLayout searchBackButton = ViewBindings.findChildViewById(rootView, id);
            if (searchBackButton == null) {
                break missingId;
            }

            // This ID comes from another package's R class rather than the app's. Matching is by
            // integer value only, so the lookup succeeds when that value equals the ID on the
            // search button in this layout.
            id = com.appsflyer.R.id.search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_coordinator;
            ConstraintLayout searchCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (searchCoordinator == null) {
                break missingId;
            }

            id = R.id.showing_text;
            TextView showingText = ViewBindings.findChildViewById(rootView, id);
            if (showingText == null) {
                break missingId;
            }

            id = R.id.suggestions_list;
            RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, id);
            if (suggestionsList == null) {
                break missingId;
            }

            id = R.id.tag_list;
            HorizontalRecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.viewTop;
            ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                // Last of the 24 lookups; passing it means every field below is non-null.
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException, not the NullPointerException
            // below, when the layout root has another type.
            return new ProductsSearchBinding((LinearLayout) rootView, backImageView, searchLayout,
                    cleanButton, containerShowingText, fakeEditText, lineShowingText, appbarLayout,
                    noResultsForContainer, noResultsForKeyword, noResultsForMessage,
                    noResultsForQuantity, noResultsForShowingKeyword, noResultsForShowingMessage,
                    noResultsImage, resultList, scanner, searchInput, searchBackButton,
                    searchButton, searchCoordinator, showingText, suggestionsList, tagList,
                    viewTop);
        }
        // getResourceName gives the package:type/entry form of the failing ID. It throws
        // Resources.NotFoundException in place of this NullPointerException if the ID is unknown
        // to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
