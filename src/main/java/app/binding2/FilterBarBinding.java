/*
 * Binds a filter bar whose root is a LinearLayout. bind() looks up six children by id: an arrow
 * icon, a button container, a name label, a counter frame with its text, and a RecyclerView of
 * selected filters. It then builds one holder with final fields. The root is stored twice, as
 * rootView and as rootContainer, so both fields point to the same LinearLayout. Lookup stops at
 * the first absent id, which becomes the exception message.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FilterBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final ConstraintLayout buttonContainer;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView filterName;

    @NonNull
    public final FrameLayout flCounter;

    @NonNull
    public final RecyclerView selectedFilters;

    @NonNull
    public final TextView tvCounter;

    private FilterBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
            @NonNull ConstraintLayout buttonContainer, @NonNull LinearLayout rootContainer,
            @NonNull TextView filterName, @NonNull FrameLayout flCounter,
            @NonNull RecyclerView selectedFilters, @NonNull TextView tvCounter) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.buttonContainer = buttonContainer;
        this.rootContainer = rootContainer;
        this.filterName = filterName;
        this.flCounter = flCounter;
        this.selectedFilters = selectedFilters;
        this.tvCounter = tvCounter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order fixes which id is reported: arrow comes first and tvCounter last. With
     * filter_name and tvCounter both missing, the message names filter_name.
     */
    @NonNull
    public static FilterBarBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.arrow;
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.button_container;
            ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // rootContainer needs no lookup because it is the root cast to LinearLayout. The cast
            // runs between lookups, so a non-LinearLayout root that has arrow and button_container
            // throws ClassCastException before the later ids are checked.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.filter_name;
            TextView filterName = ViewBindings.findChildViewById(rootView, id);
            if (filterName == null) {
                break missingId;
            }

            id = R.id.flCounter;
            FrameLayout flCounter = ViewBindings.findChildViewById(rootView, id);
            if (flCounter == null) {
                break missingId;
            }

            // The RecyclerView is only located here; this binding sets no adapter or layout
            // manager on it.
            id = R.id.selected_filters;
            RecyclerView selectedFilters = ViewBindings.findChildViewById(rootView, id);
            if (selectedFilters == null) {
                break missingId;
            }

            id = R.id.tvCounter;
            TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvCounter == null) {
                break missingId;
            }

            return new FilterBarBinding((LinearLayout) rootView, arrow, buttonContainer,
                    rootContainer, filterName, flCounter, selectedFilters, tvCounter);
        }
        // id was overwritten before each lookup, so it names the one that returned null. For
        // example, a missing flCounter yields that resource's full name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
