/*
 * Gives typed, final references to the views of the challenges fragment layout, so callers never
 * look views up by ID themselves. Control enters through inflate, which builds the view tree from
 * the layout resource, optionally attaches it to a parent, and then hands the root to bind. bind
 * finds each of the 29 required child views in a fixed order. It stops at the first one it cannot
 * find and throws, naming that view's resource. Only when all are present does it call the private
 * constructor, so every instance holds a complete set of non-null views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private. All view fields are final and public, so callers read them directly but cannot reassign
 * them.
 */
public final class FragmentChallengesBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout, typed as ConstraintLayout because bind casts the root
     * to that type. It is private, so callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline views are non-drawing layout helpers, yet bind still requires this one to exist
     * under the root or it throws.
     */
    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline65;

    @NonNull
    public final ImageView imageView16;

    @NonNull
    public final RecyclerView recyclerChallenges;

    @NonNull
    public final AppCompatTextView textChallengesCompleted;

    @NonNull
    public final AppCompatTextView textDays;

    @NonNull
    public final AppCompatTextView textHeaderFirst;

    @NonNull
    public final AppCompatTextView textHeaderPercent;

    @NonNull
    public final AppCompatTextView textHeaderSave;

    @NonNull
    public final AppCompatTextView textHeaderSecond;

    @NonNull
    public final AppCompatTextView textHours;

    @NonNull
    public final AppCompatTextView textMinutes;

    @NonNull
    public final AppCompatTextView textMySaving;

    @NonNull
    public final AppCompatTextView textPeriod;

    @NonNull
    public final AppCompatTextView textSeconds;

    @NonNull
    public final AppCompatTextView textSelectedChallenges;

    @NonNull
    public final AppCompatTextView textTitleChallengesCompleted;

    @NonNull
    public final AppCompatTextView textTitleCountdown;

    @NonNull
    public final AppCompatTextView textTitleDays;

    @NonNull
    public final AppCompatTextView textTitleHours;

    @NonNull
    public final AppCompatTextView textTitleMinutes;

    @NonNull
    public final AppCompatTextView textTitleMySaving;

    @NonNull
    public final AppCompatTextView textTitleSeconds;

    @NonNull
    public final AppCompatTextView textTitleSelectedChallenges;

    @NonNull
    public final ConstraintLayout viewBottom;

    @NonNull
    public final ConstraintLayout viewCountdown;

    @NonNull
    public final ConstraintLayout viewHeader;

    @NonNull
    public final ConstraintLayout viewSaving;

    /**
     * Declared as plain View rather than a subclass, so bind accepts a view of any type carrying
     * this ID, and callers can use only View methods on it.
     */
    @NonNull
    public final View viewSeparator;

    private FragmentChallengesBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline3,
            @NonNull Guideline guideline65, @NonNull ImageView imageView16,
            @NonNull RecyclerView recyclerChallenges, @NonNull AppCompatTextView textChallengesCompleted,
            @NonNull AppCompatTextView textDays, @NonNull AppCompatTextView textHeaderFirst,
            @NonNull AppCompatTextView textHeaderPercent, @NonNull AppCompatTextView textHeaderSave,
            @NonNull AppCompatTextView textHeaderSecond, @NonNull AppCompatTextView textHours,
            @NonNull AppCompatTextView textMinutes, @NonNull AppCompatTextView textMySaving,
            @NonNull AppCompatTextView textPeriod, @NonNull AppCompatTextView textSeconds,
            @NonNull AppCompatTextView textSelectedChallenges,
            @NonNull AppCompatTextView textTitleChallengesCompleted,
            @NonNull AppCompatTextView textTitleCountdown, @NonNull AppCompatTextView textTitleDays,
            @NonNull AppCompatTextView textTitleHours, @NonNull AppCompatTextView textTitleMinutes,
            @NonNull AppCompatTextView textTitleMySaving, @NonNull AppCompatTextView textTitleSeconds,
            @NonNull AppCompatTextView textTitleSelectedChallenges,
            @NonNull ConstraintLayout viewBottom, @NonNull ConstraintLayout viewCountdown,
            @NonNull ConstraintLayout viewHeader, @NonNull ConstraintLayout viewSaving,
            @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.guideline3 = guideline3;
        this.guideline65 = guideline65;
        this.imageView16 = imageView16;
        this.recyclerChallenges = recyclerChallenges;
        this.textChallengesCompleted = textChallengesCompleted;
        this.textDays = textDays;
        this.textHeaderFirst = textHeaderFirst;
        this.textHeaderPercent = textHeaderPercent;
        this.textHeaderSave = textHeaderSave;
        this.textHeaderSecond = textHeaderSecond;
        this.textHours = textHours;
        this.textMinutes = textMinutes;
        this.textMySaving = textMySaving;
        this.textPeriod = textPeriod;
        this.textSeconds = textSeconds;
        this.textSelectedChallenges = textSelectedChallenges;
        this.textTitleChallengesCompleted = textTitleChallengesCompleted;
        this.textTitleCountdown = textTitleCountdown;
        this.textTitleDays = textTitleDays;
        this.textTitleHours = textTitleHours;
        this.textTitleMinutes = textTitleMinutes;
        this.textTitleMySaving = textTitleMySaving;
        this.textTitleSeconds = textTitleSeconds;
        this.textTitleSelectedChallenges = textTitleSelectedChallenges;
        this.viewBottom = viewBottom;
        this.viewCountdown = viewCountdown;
        this.viewHeader = viewHeader;
        this.viewSaving = viewSaving;
        this.viewSeparator = viewSeparator;
    }

    /**
     * Returns the same root view that was passed to bind, which fulfils the ViewBinding contract
     * and gives a fragment the view it hands back as its content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the inflater returns the layout's own root rather
        // than the parent. The parent is still used to work out the root's layout parameters.
        // Attaching is then done by hand below, which lets the returned binding always wrap the
        // layout root.
        View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly. Passing a null parent with true throws before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is already attached. If a required child is missing, the
        // exception is thrown while the view tree stays added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentChallengesBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // The labelled block gives a single error exit: any break skips the constructor call and
        // drops to the code after the block. Because id is reassigned just before each lookup, it
        // still holds the ID of the view that was not found when control reaches the error path.
        missingId: {
            id = R.id.guideline3;
            // findChildViewById searches the views below rootView for this ID and returns null if
            // none matches. Its generic result is cast to the declared local type on assignment,
            // so a view with the right ID but the wrong class fails with ClassCastException rather
            // than the missing-view error.
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline65;
            Guideline guideline65 = ViewBindings.findChildViewById(rootView, id);
            if (guideline65 == null) {
                break missingId;
            }

            id = R.id.imageView16;
            ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
            if (imageView16 == null) {
                break missingId;
            }

            id = R.id.recyclerChallenges;
            RecyclerView recyclerChallenges = ViewBindings.findChildViewById(rootView, id);
            if (recyclerChallenges == null) {
                break missingId;
            }

            id = R.id.textChallengesCompleted;
            AppCompatTextView textChallengesCompleted = ViewBindings.findChildViewById(rootView, id);
            if (textChallengesCompleted == null) {
                break missingId;
            }

            // The checks run in a fixed order and stop at the first failure. For example, if both
            // textDays and viewBottom were absent, the message would name only textDays, because
            // it is checked first.
            id = R.id.textDays;
            AppCompatTextView textDays = ViewBindings.findChildViewById(rootView, id);
            if (textDays == null) {
                break missingId;
            }

            id = R.id.textHeaderFirst;
            AppCompatTextView textHeaderFirst = ViewBindings.findChildViewById(rootView, id);
            if (textHeaderFirst == null) {
                break missingId;
            }

            id = R.id.textHeaderPercent;
            AppCompatTextView textHeaderPercent = ViewBindings.findChildViewById(rootView, id);
            if (textHeaderPercent == null) {
                break missingId;
            }

            id = R.id.textHeaderSave;
            AppCompatTextView textHeaderSave = ViewBindings.findChildViewById(rootView, id);
            if (textHeaderSave == null) {
                break missingId;
            }

            id = R.id.textHeaderSecond;
            AppCompatTextView textHeaderSecond = ViewBindings.findChildViewById(rootView, id);
            if (textHeaderSecond == null) {
                break missingId;
            }

            id = R.id.textHours;
            AppCompatTextView textHours = ViewBindings.findChildViewById(rootView, id);
            if (textHours == null) {
                break missingId;
            }

            id = R.id.textMinutes;
            AppCompatTextView textMinutes = ViewBindings.findChildViewById(rootView, id);
            if (textMinutes == null) {
                break missingId;
            }

            id = R.id.textMySaving;
            AppCompatTextView textMySaving = ViewBindings.findChildViewById(rootView, id);
            if (textMySaving == null) {
                break missingId;
            }

            id = R.id.textPeriod;
            AppCompatTextView textPeriod = ViewBindings.findChildViewById(rootView, id);
            if (textPeriod == null) {
                break missingId;
            }

            id = R.id.textSeconds;
            AppCompatTextView textSeconds = ViewBindings.findChildViewById(rootView, id);
            if (textSeconds == null) {
                break missingId;
            }

            id = R.id.textSelectedChallenges;
            AppCompatTextView textSelectedChallenges = ViewBindings.findChildViewById(rootView, id);
            if (textSelectedChallenges == null) {
                break missingId;
            }

            id = R.id.textTitleChallengesCompleted;
            AppCompatTextView textTitleChallengesCompleted = ViewBindings.findChildViewById(rootView, id);
            if (textTitleChallengesCompleted == null) {
                break missingId;
            }

            id = R.id.textTitleCountdown;
            AppCompatTextView textTitleCountdown = ViewBindings.findChildViewById(rootView, id);
            if (textTitleCountdown == null) {
                break missingId;
            }

            id = R.id.textTitleDays;
            AppCompatTextView textTitleDays = ViewBindings.findChildViewById(rootView, id);
            if (textTitleDays == null) {
                break missingId;
            }

            id = R.id.textTitleHours;
            AppCompatTextView textTitleHours = ViewBindings.findChildViewById(rootView, id);
            if (textTitleHours == null) {
                break missingId;
            }

            id = R.id.textTitleMinutes;
            AppCompatTextView textTitleMinutes = ViewBindings.findChildViewById(rootView, id);
            if (textTitleMinutes == null) {
                break missingId;
            }

            id = R.id.textTitleMySaving;
            AppCompatTextView textTitleMySaving = ViewBindings.findChildViewById(rootView, id);
            if (textTitleMySaving == null) {
                break missingId;
            }

            id = R.id.textTitleSeconds;
            AppCompatTextView textTitleSeconds = ViewBindings.findChildViewById(rootView, id);
            if (textTitleSeconds == null) {
                break missingId;
            }

            id = R.id.textTitleSelectedChallenges;
            AppCompatTextView textTitleSelectedChallenges = ViewBindings.findChildViewById(rootView, id);
            if (textTitleSelectedChallenges == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.viewCountdown;
            ConstraintLayout viewCountdown = ViewBindings.findChildViewById(rootView, id);
            if (viewCountdown == null) {
                break missingId;
            }

            id = R.id.viewHeader;
            ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            id = R.id.viewSaving;
            ConstraintLayout viewSaving = ViewBindings.findChildViewById(rootView, id);
            if (viewSaving == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            // As with the field, the local is typed View, so this last check only fails when no
            // view with the ID exists at all, whatever its class.
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all child lookups have succeeded. A
            // layout whose root is some other view type passes every check above and then fails
            // here with ClassCastException.
            return new FragmentChallengesBinding((ConstraintLayout) rootView, guideline3, guideline65,
                    imageView16, recyclerChallenges, textChallengesCompleted, textDays, textHeaderFirst,
                    textHeaderPercent, textHeaderSave, textHeaderSecond, textHours, textMinutes,
                    textMySaving, textPeriod, textSeconds, textSelectedChallenges,
                    textTitleChallengesCompleted, textTitleCountdown, textTitleDays, textTitleHours,
                    textTitleMinutes, textTitleMySaving, textTitleSeconds, textTitleSelectedChallenges,
                    viewBottom, viewCountdown, viewHeader, viewSaving, viewSeparator);
        }
        // Reached only through a break, with id holding the missing view's integer ID.
        // getResourceName turns that number into a readable resource name for the message instead
        // of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means neither bind nor inflate ever returns a partly filled binding. A
        // caller either gets every view or an exception whose message identifies the first one
        // that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
