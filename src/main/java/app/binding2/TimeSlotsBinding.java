/*
 * Holds the views of a time-slots layout rooted at a ConstraintLayout: a RecyclerView for slots,
 * three text views for day, month and number, and the layout that groups the date. bind takes an
 * inflated root and finds each child by ID beneath it. It throws a NullPointerException naming the
 * first ID missing, and casts the root to ConstraintLayout only once all five are found. No
 * inflate method exists here, so the layout must be inflated before bind is called.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class TimeSlotsBinding implements ViewBinding {

    // Root view
    @NonNull
    private final ConstraintLayout root;

    // Views for the layout
    @NonNull
    public final RecyclerView timeSlotsRecyclerView;
    @NonNull
    public final AppCompatTextView dayText;
    @NonNull
    public final AppCompatTextView monthText;
    @NonNull
    public final AppCompatTextView numberText;
    @NonNull
    public final ConstraintLayout dateLayout;

    /**
     * Private, so instances come only from bind, after every argument has been null-checked there.
     */
    private TimeSlotsBinding(@NonNull ConstraintLayout root,
                             @NonNull RecyclerView timeSlotsRecyclerView,
                             @NonNull AppCompatTextView dayText,
                             @NonNull AppCompatTextView monthText,
                             @NonNull AppCompatTextView numberText,
                             @NonNull ConstraintLayout dateLayout) {
        this.root = root;
        this.timeSlotsRecyclerView = timeSlotsRecyclerView;
        this.dayText = dayText;
        this.monthText = monthText;
        this.numberText = numberText;
        this.dateLayout = dateLayout;
    }

    @NonNull
    public static TimeSlotsBinding bind(@NonNull View rootView) {
        // Mapping each view using their ID
        int id;
        // Lookups run in field order and stop at the first failure. For example, if textMonth is
        // missing, the RecyclerView and textDay are found, then the exception names textMonth and
        // textNumber and viewDate are never searched.
        id = R.id.recyclerTimeSlots;
        RecyclerView timeSlotsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (timeSlotsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textDay;
        AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
        if (dayText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textMonth;
        AppCompatTextView monthText = ViewBindings.findChildViewById(rootView, id);
        if (monthText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textNumber;
        AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
        if (numberText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // viewDate must be a ConstraintLayout beneath the root, not the root itself; a view of
        // another type there fails with ClassCastException when assigned.
        id = R.id.viewDate;
        ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
        if (dateLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast comes after all five lookups, so a wrong root type surfaces only once
        // every child has been found.
        return new TimeSlotsBinding((ConstraintLayout) rootView, timeSlotsRecyclerView, dayText, monthText, numberText, dateLayout);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
