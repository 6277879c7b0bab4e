/*
 * Wraps an already-inflated view whose root is a LinearLayout, exposing a nested LinearLayout, a
 * RatingBar and four TextViews. There is no inflate method, so callers inflate the layout
 * themselves and pass it to bind. bind resolves all six children in a fixed order and only then
 * calls the private constructor, so no field is ever null.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * View binding for a review layout with a rating bar, name, date, title and text.
 */
public final class ReviewItemBinding implements ViewBinding {
    /**
     * The root here is a LinearLayout, so getRoot returns that type and bind casts rootView to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lyNameData;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReviewText;

    @NonNull
    public final TextView tvTittle;

    /**
     * Private, so every instance comes from bind with all six views already found.
     */
    private ReviewItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyNameData,
            @NonNull RatingBar ratingBar, @NonNull TextView tvDate, @NonNull TextView tvName,
            @NonNull TextView tvReviewText, @NonNull TextView tvTittle) {
        this.rootView = rootView;
        this.lyNameData = lyNameData;
        this.ratingBar = ratingBar;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvReviewText = tvReviewText;
        this.tvTittle = tvTittle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a view whose root is not a LinearLayout fails with a ClassCastException at the
     * return, after all lookups succeed. A missing child instead ends the lookups early: if
     * tv_date is absent, id holds that ID and tv_name, tv_review_text and tv_tittle are skipped.
     */
    @NonNull
    public static ReviewItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
            id = R.id.ly_name_data;
            LinearLayout lyNameData = ViewBindings.findChildViewById(rootView, id);
            if (lyNameData == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_review_text;
            TextView tvReviewText = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewText == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }

            return new ReviewItemBinding((LinearLayout) rootView, lyNameData, ratingBar, tvDate,
                    tvName, tvReviewText, tvTittle);
        }
        // Converts the saved ID into its resource name for the exception message, so the missing
        // view can be named without decoding numbers.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
