/*
 * Keeps typed references to the views of the fragment_checkout_finished_failed layout, whose root
 * is a ScrollView. inflate builds the view tree and passes it to bind. bind finds each of the ten
 * required children by id and hands them to the private constructor, or throws an exception naming
 * the first one it could not find. Callers then read the public final fields and use getRoot as
 * the screen's content view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

/**
 * A view binding for the fragment_checkout_finished_failed.xml layout file.
 */
public final class FragmentCheckoutFinishedFailedBinding implements ViewBinding {
    /**
     * Set once from the view passed to bind. bind casts that view to ScrollView, so the layout
     * must have a ScrollView at its top.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Try Again Button
     */
    @NonNull
    public final MaterialButton tryAgainButton;

    /**
     * Cards Image ImageView
     */
    @NonNull
    public final AppCompatImageView imageCards;

    /**
     * Finished Image ImageView
     */
    @NonNull
    public final AppCompatImageView imageFinished;

    /**
     * Description TextView
     */
    @NonNull
    public final AppCompatTextView textDescription;

    /**
     * Doubts TextView
     */
    @NonNull
    public final AppCompatTextView textDoubt;

    /**
     * Pay TextView
     */
    @NonNull
    public final AppCompatTextView textPay;

    /**
     * Phone TextView
     */
    @NonNull
    public final AppCompatTextView textPhone;

    /**
     * Title TextView
     */
    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * Separator View
     */
    @NonNull
    public final View viewSeparatorDoubts;

    /**
     * Separator View
     */
    @NonNull
    public final View viewSeparatorPay;

    /**
     * Called only from bind after all lookups have succeeded; the arguments are stored in order
     * without further checks.
     */
    private FragmentCheckoutFinishedFailedBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton tryAgainButton, @NonNull AppCompatImageView imageCards,
            @NonNull AppCompatImageView imageFinished, @NonNull AppCompatTextView textDescription,
            @NonNull AppCompatTextView textDoubt, @NonNull AppCompatTextView textPay,
            @NonNull AppCompatTextView textPhone, @NonNull AppCompatTextView textTitle,
            @NonNull View viewSeparatorDoubts, @NonNull View viewSeparatorPay) {
        this.rootView = rootView;
        this.tryAgainButton = tryAgainButton;
        this.imageCards = imageCards;
        this.imageFinished = imageFinished;
        this.textDescription = textDescription;
        this.textDoubt = textDoubt;
        this.textPay = textPay;
        this.textPhone = textPhone;
        this.textTitle = textTitle;
        this.viewSeparatorDoubts = viewSeparatorDoubts;
        this.viewSeparatorPay = viewSeparatorPay;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView that bind received, unchanged.
        return rootView;
    }

    @NonNull
    public static FragmentCheckoutFinishedFailedBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the layout params declared on the root in XML are
        // not applied until the view gets a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCheckoutFinishedFailedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate fitting layout params. Attaching happens separately
        // below, so the return value is always the inflated root.
        View root = inflater.inflate(R.layout.fragment_checkout_finished_failed, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCheckoutFinishedFailedBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the code after the labeled block knows which view
        // was missing.
        int id;
        missingId: {
            // The field is named tryAgainButton while its id is button_try_again, so search by id
            // rather than by field name when changing the layout.
            id = R.id.button_try_again;
            MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            id = R.id.imageCards;
            AppCompatImageView imageCards = ViewBindings.findChildViewById(rootView, id);
            if (imageCards == null) {
                break missingId;
            }

            id = R.id.imageFinished;
            AppCompatImageView imageFinished = ViewBindings.findChildViewById(rootView, id);
            if (imageFinished == null) {
                break missingId;
            }

            id = R.id.textDescription;
            AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.textDoubt;
            AppCompatTextView textDoubt = ViewBindings.findChildViewById(rootView, id);
            if (textDoubt == null) {
                break missingId;
            }

            id = R.id.textPay;
            AppCompatTextView textPay = ViewBindings.findChildViewById(rootView, id);
            if (textPay == null) {
                break missingId;
            }

            id = R.id.textPhone;
            AppCompatTextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.textTitle;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.viewSeparatorDoubts;
            View viewSeparatorDoubts = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorDoubts == null) {
                break missingId;
            }

            id = R.id.viewSeparatorPay;
            View viewSeparatorPay = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorPay == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ScrollView, even when
            // all ten children were found.
            return new FragmentCheckoutFinishedFailedBinding((ScrollView) rootView, tryAgainButton,
                    imageCards, imageFinished, textDescription, textDoubt, textPay, textPhone,
                    textTitle, viewSeparatorDoubts, viewSeparatorPay);
        }
        // For example, if the first six lookups succeed but textPhone is absent, id holds
        // R.id.textPhone and the message ends with id/textPhone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
