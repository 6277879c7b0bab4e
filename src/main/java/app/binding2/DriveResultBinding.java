package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

/**
 * DriveResultBinding holds the views of the drive result layout.
 */
public final class DriveResultBinding implements ViewBinding {
    /**
     * Main layout scene.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Confirm button.
     */
    @NonNull
    public final MaterialButton buttonConfirm;

    @NonNull
    public final AppCompatImageView imageResult;

    @NonNull
    public final AppCompatTextView textAddress;

    @NonNull
    public final AppCompatTextView textPostalCode;

    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * DriveResultBinding handles the views binding.
     *
     * @param root            the root layout.
     * @param buttonConfirm   the confirm button.
     * @param imageResult     the result image.
     * @param textAddress     the address text.
     * @param textPostalCode  the postal code text.
     * @param textTitle       the title text.
     */
    private DriveResultBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton buttonConfirm,
                               @NonNull AppCompatImageView imageResult,
                               @NonNull AppCompatTextView textAddress, @NonNull AppCompatTextView textPostalCode,
                               @NonNull AppCompatTextView textTitle) {
        // Every field is final and set once here; the binding never swaps views after
        // construction.
        this.root = root;
        this.buttonConfirm = buttonConfirm;
        this.imageResult = imageResult;
        this.textAddress = textAddress;
        this.textPostalCode = textPostalCode;
        this.textTitle = textTitle;
    }

    /**
     * bind looks up the child views of the given root view.
     *
     * @param rootView view where it is included to perform the binding.
     * @return the binding for the layout.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static DriveResultBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last looked-up view so the error names the missing one
        missingId:
        {
            // Views are looked up in the same order as the constructor parameters, and the first
            // one missing stops the lookup.
            id = R.id.button_confirm;
            MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                // Breaking out skips any remaining lookups, so only the first missing view is
                // reported even if more are absent.
                break missingId;
            }

            id = R.id.image_result;
            AppCompatImageView imageResult = ViewBindings.findChildViewById(rootView, id);
            if (imageResult == null) {
                break missingId;
            }

            id = R.id.text_address;
            AppCompatTextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = R.id.text_postal_code;
            AppCompatTextView textPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (textPostalCode == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; another root type fails
            // with a ClassCastException and not the missing-view message.
            return new DriveResultBinding((ConstraintLayout) rootView, buttonConfirm, imageResult,
                    textAddress, textPostalCode, textTitle);
        }
        // id still holds the resource whose lookup returned null, because every break happens
        // right after its assignment.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing view, which makes a layout
        // that no longer matches the binding easy to spot.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * inflate starts the layout inflation.
     *
     * @param inflater scene inflation.
     * @return the binding for the inflated layout.
     */
    @NonNull
    public static DriveResultBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives the root no parent and does not attach it, so the caller decides
        // where the view is added.
        return inflate(inflater, null, false);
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
    public static DriveResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is still passed to the inflater with attach false, so it only supplies layout
        // params and the view is not added yet.
        View root = inflater.inflate(R.layout.fragment_drive_result, parent, false);
        if (attachToParent) {
            // Attaching is done by hand, so the returned root stays the inflated layout; a null
            // parent with attachToParent true throws here.
            parent.addView(root);
        }
        // A missing view throws after the root may already be in the parent.
        return bind(root);
    }

    /**
     * Returns the root of drive result layout as a ConstraintLayout.
     *
     * @return the root view.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
